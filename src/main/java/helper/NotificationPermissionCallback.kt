package helper

import androidx.activity.result.ActivityResultCallback

/** The notification permission's result: nothing follows from it. */
class NotificationPermissionCallback(kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {}
}
