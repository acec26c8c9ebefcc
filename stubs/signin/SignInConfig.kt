// Stands in for Play services sign-in options and their default (sign-in service: plain stand-in)
package signin

class SignInConfig private constructor() {
    companion object {
        @JvmField
        val DEFAULT = SignInConfig()
    }
}
