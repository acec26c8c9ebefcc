/*
 * Delegates each step of a single-permission request to the library's RequestPermission contract,
 * so its intent, result parsing and shortcut behave the same.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission

/** Requests one runtime permission; the result is whether it was granted. */
class ChooserCallback(kind: Int) : ActivityResultContract<String, Boolean>() {
    private val request = RequestPermission()

    override fun createIntent(context: Context, input: String) = request.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = request.parseResult(resultCode, intent)

    /**
     * Per RequestPermission, this returns true without launching when the permission is already
     * granted; otherwise it returns null and the intent is launched.
     */
    override fun getSynchronousResult(context: Context, input: String) = request.getSynchronousResult(context, input)
}
