package callbacks

import androidx.activity.result.ActivityResultCallback
import app.web.PermissionChromeClient

/** The camera permission's result for the page: grants the pending request its resources, or denies it. */
class ResultCallbackAdapter(kind: Int, private val client: PermissionChromeClient) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val request = client.pendingRequest ?: return
        if (result) request.grant(request.resources) else request.deny()
    }
}
