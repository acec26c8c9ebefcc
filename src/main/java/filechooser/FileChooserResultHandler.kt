/*
 * Handles activity results for a CaptureRequest in one of two modes chosen by kind. In kind 0 it
 * turns an ActivityResult into the Uri array that a pending web file chooser callback expects. It
 * prefers the returned data Uri and otherwise uses the stored camera photo path, then delivers the
 * array and clears the callback. Any other kind passes a non-null Boolean result to shareImage.
 */
package filechooser

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import app.capture.CaptureRequest

/**
 * [kind] 0 delivers a file chooser result to the pending callback,
 * any other kind forwards a boolean result.
 */
class FileChooserResultHandler<O>(
    @JvmField val chooser: CaptureRequest,
    @JvmField val kind: Int
) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        val chooser = chooser
        when (kind) {
            0 -> {
                val activityResult = result as ActivityResult?
                val resultCode: Int? = activityResult?.resultCode
                val uris: Array<Uri>?
                if (activityResult != null && resultCode != null && resultCode == Activity.RESULT_OK) {
                    // With no pending callback, an OK result is dropped and the stored photo path
                    // is kept.
                    if (chooser.filePathCallback as ValueCallback<*>? == null) {
                        return
                    }
                    val intent = activityResult.data
                    // A picked file arrives as the intent's data Uri, and its string is parsed
                    // again into a one-element array.
                    if (intent != null && intent.data != null) {
                        val dataString = activityResult.data?.dataString
                        uris = if (dataString != null) arrayOf(Uri.parse(dataString)) else null
                    } else {
                        // No data returned: fall back to the pending camera capture path
                        val path = chooser.cameraPhotoPath as String?
                        if (path != null) {
                            uris = arrayOf(Uri.parse(path))
                            // The path is cleared after use, so a later result cannot reuse the
                            // same capture.
                            chooser.cameraPhotoPath = null
                        } else {
                            uris = null
                        }
                    }
                } else {
                    // A cancelled or failed result, for example RESULT_CANCELED, still answers the
                    // page with null, because a WebView file chooser callback must be answered
                    // even when nothing was picked.
                    uris = null
                }
                val callback = chooser.filePathCallback as ValueCallback<Array<Uri>>?
                callback?.onReceiveValue(uris)
                // Clearing the callback means each chooser request gets only one answer.
                chooser.filePathCallback = null
            }

            else -> {
                // A null result is ignored, and shareImage is not called.
                val granted = result as Boolean?
                if (granted != null) {
                    chooser.shareImage(granted)
                }
            }
        }
    }
}

// The page's pending callback and the photo path, as the kind-8 CaptureRequest holds them.
private var CaptureRequest.filePathCallback by CaptureRequest::requestBody
/**
 * Both properties delegate to existing CaptureRequest fields, so writing filePathCallback or
 * cameraPhotoPath overwrites requestBody or tags.
 */
private var CaptureRequest.cameraPhotoPath by CaptureRequest::tags
