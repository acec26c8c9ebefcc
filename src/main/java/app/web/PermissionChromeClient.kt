package app.web

import android.Manifest
import android.content.Context
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import callbacks.ResultCallbackAdapter
import base.ActivityHost
import contracts.ChooserCallback

class PermissionChromeClient(val context: Context) : WebChromeClient() {

    // Only registered when the context is an activity host; otherwise stays null.
    val permissionLauncher: ActivityResultLauncher<String>? =
        (context as? ActivityHost)?.registerForActivityResult(
            ResultCallbackAdapter(22, this),
            ChooserCallback(0)
        )

    var pendingRequest: PermissionRequest? = null
    var fileChooserCallback: ((ValueCallback<*>?) -> Unit)? = null

    override fun onPermissionRequest(request: PermissionRequest?) {
        val hasCamera = request?.resources?.any {
            it == PermissionRequest.RESOURCE_VIDEO_CAPTURE
        } == true

        if (hasCamera) {
            pendingRequest = request
            permissionLauncher?.launch(Manifest.permission.CAMERA)
        } else {
            super.onPermissionRequest(request)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<out Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileChooserCallback?.invoke(filePathCallback)
        return true
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0
    }
}
