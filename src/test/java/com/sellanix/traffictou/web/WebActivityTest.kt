package com.sellanix.traffictou.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import app.capture.CaptureRequest
import app.cipher.VigenereCipher
import app.web.GameWebViewClient
import app.web.PermissionChromeClient
import com.sellanix.traffictou.game.GameActivity
import com.sellanix.traffictou.splash.SplashActivity
import filechooser.FileChooserResultHandler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val url = "http://127.0.0.1/start"
    private val next = "http://127.0.0.1/next"

    private fun start(url: String? = this.url): WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra(SplashActivity.EXTRA_URL, url)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
    }

    private val WebActivity.webView
        get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView

    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun startedGame(activity: Activity) {
        assertEquals(GameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showsTheUrlAsksForNotificationsAndOpensTheGameOnTheMarkerOrWithoutUrl() {
        val activity = start()
        assertEquals(url, shadowOf(activity.webView).lastLoadedUrl)
        val client = shadowOf(activity.webView).webViewClient as GameWebViewClient
        client.onPageFinished(activity.webView, url)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertFalse(activity.isFinishing)
        val marked = object : WebView(activity) {
            override fun getTitle() = "page " + VigenereCipher.encrypt("PfmwowpiBwtvzlks2221")
        }
        client.onPageFinished(marked, url)
        startedGame(activity)
        startedGame(start(null))
    }

    @Test
    fun eachLinkKindGivesItsIntent() {
        val activity = start()
        val client = shadowOf(activity.webView).webViewClient
        fun route(link: String): Intent? {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, request(link)))
            return shadowOf(activity).nextStartedActivity
        }
        val view = VigenereCipher.encrypt("cbpakwo.drlmam.ettkhv.KGHJ")
        val primary = VigenereCipher.encrypt("jhfyo://h.xz/ngqavlrt") + "/x"
        route(primary)!!.let { assertEquals(view, it.action); assertEquals(primary, it.dataString) }
        for (page in listOf(VigenereCipher.encrypt("jhfy://"), VigenereCipher.encrypt("jhfyo://"))) {
            assertFalse(client.shouldOverrideUrlLoading(activity.webView, request(page + "127.0.0.1/")))
        }
        route(VigenereCipher.encrypt("oouupc:") + "a@127.0.0.1")!!.let {
            assertEquals(VigenereCipher.encrypt("cbpakwo.drlmam.ettkhv.HCQQ"), it.action)
            assertEquals(VigenereCipher.encrypt("rzmrj/hpsx"), it.type)
            assertArrayEquals(arrayOf("a@127.0.0.1"), it.getStringArrayExtra(VigenereCipher.encrypt("cbpakwo.drlmam.iottt.GBYLY")))
        }
        val number = VigenereCipher.encrypt("vsx:") + "123"
        route(number)!!.let {
            assertEquals(VigenereCipher.encrypt("cbpakwo.drlmam.ettkhv.SGDY"), it.action)
            assertEquals(number, it.dataString)
        }
        val other = "custom-scheme://127.0.0.1/x"
        route(other)!!.let { assertEquals(view, it.action); assertEquals(other, it.dataString) }
    }

    private class Request : PermissionRequest() {
        var granted: Array<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse("http://127.0.0.1/")
        override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<String>) { granted = resources }
        override fun deny() { denied = true }
    }

    @Suppress("DEPRECATION")
    @Test
    fun cameraRequestIsGrantedOrDenied() {
        val activity = start()
        val chrome = shadowOf(activity.webView).webChromeClient as PermissionChromeClient
        fun ask(result: Int) = Request().also {
            chrome.onPermissionRequest(it)
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0])
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        }
        val allowed = ask(PackageManager.PERMISSION_GRANTED)
        assertArrayEquals(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), allowed.granted)
        val refused = ask(PackageManager.PERMISSION_DENIED)
        assertTrue(refused.denied)
        assertNull(refused.granted)
    }

    @Suppress("DEPRECATION")
    @Test
    fun chooserGivesThePickedFileOnceAndNullWhenCanceled() {
        val activity = start()
        val chrome = shadowOf(activity.webView).webChromeClient as PermissionChromeClient
        val given = mutableListOf<List<Uri>?>()
        fun choose(): Int {
            chrome.onShowFileChooser(activity.webView, ValueCallback { given.add(it?.toList()) }, null)
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0])
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            return shadowOf(activity).nextStartedActivityForResult.requestCode
        }
        val registry = activity.activityResultRegistry
        val picked = Uri.parse("content://127.0.0.1/picked")
        val pick = choose()
        registry.dispatchResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        registry.dispatchResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(listOf(picked)), given)
        registry.dispatchResult(choose(), Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf(picked), null), given)
    }

    @Test
    fun resultWithoutDataGivesThePhotoOnce() {
        val capture = CaptureRequest(8)
        val given = mutableListOf<List<Uri>?>()
        capture.requestBody = ValueCallback<Array<Uri>> { given.add(it?.toList()) }
        capture.tags = "file:/127.0.0.1/photo"
        val handler = FileChooserResultHandler<ActivityResult>(capture, 0)
        handler.onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        handler.onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        assertEquals(listOf(listOf(Uri.parse("file:/127.0.0.1/photo"))), given)
        assertNull(capture.tags)
    }

    @Test
    fun twoBackPressesWithinTwoSecondsReloadTheUrl() {
        val activity = start()
        val web = shadowOf(activity.webView)
        activity.webView.loadUrl(next)
        web.setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(next, web.lastLoadedUrl)
        assertEquals(1, web.goBackInvocations)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(url, web.lastLoadedUrl)
        activity.webView.loadUrl(next)
        Thread.sleep(2100)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(next, web.lastLoadedUrl)
        assertEquals(3, web.goBackInvocations)
    }
}
