package com.sellanix.traffictou.web

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import app.capture.CaptureRequest
import app.dispatch.Dispatcher
import app.hilt.HiltBaseActivity
import app.web.GameWebViewClient
import app.web.PermissionChromeClient
import app.web.back.WebBackCallback
import app.web.result.WebResultHolder
import com.sellanix.traffictou.game.GameActivity
import com.sellanix.traffictou.splash.SplashActivity
import intents.IntentCallback
import navigation.WebNavState

/** Shows the URL the splash screen got in one WebView; without one it opens the game. */
class WebActivity : HiltBaseActivity(1) {
    lateinit var dispatcher: Dispatcher

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val url = intent.getStringExtra(SplashActivity.EXTRA_URL)
        if (url == null) {
            startActivity(Intent(this, GameActivity::class.java))
            finish()
            return
        }
        val webView = WebView(this)
        setContentView(webView)
        // A page asks for the camera from its scripts.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = GameWebViewClient(this, WebResultHolder(this), IntentCallback(this))
        val chromeClient = PermissionChromeClient(this)
        val capture = CaptureRequest(this)
        // The camera permission's result starts the chooser, with a photo option when granted.
        chromeClient.fileChooserCallback = { callback ->
            capture.requestBody = callback
            (capture.body as ActivityResultLauncher<String>).launch(Manifest.permission.CAMERA)
        }
        webView.webChromeClient = chromeClient
        onBackPressedDispatcher.addCallback(this, WebBackCallback(webView, WebNavState(), url, this))
        dispatcher.report("web_open", url)
        webView.loadUrl(url)
    }
}
