package helper

import androidx.activity.result.ActivityResultCallback

/** The notification permission's result: nothing follows from it. */
class SnackbarHelper(kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {}
}
