// Stands in for Play services sign-in's client settings for an account (sign-in service: plain stand-in)
package accounts

import android.accounts.Account
import scopes.ScopeSet
import signin.SignInConfig

data class AccountRequest(
    val account: Account?,
    val scopes: ScopeSet?,
    val apiSettings: Any?,
    val packageName: String?,
    val className: String?,
    val signInConfig: SignInConfig?
)
