package com.sellanix.traffictou.splash

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.installreferrer.InstallReferrerFetcher
import app.network.ServiceProvider
import app.network.SingletonComponent
import app.session.TelemetryDispatcher
import app.viewmodel.HiltViewModelKeys
import backend.BackendStandIn
import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.sellanix.traffictou.App
import com.sellanix.traffictou.StartApp
import com.sellanix.traffictou.remote.ApiService
import com.sellanix.traffictou.remote.data.AppData
import com.sellanix.traffictou.splash.viewmodel.SplashViewModel
import com.sellanix.traffictou.web.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashRouteTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val backend = BackendStandIn(true).also { System.setProperty("backend.url", it.baseUrl) }

    @After
    fun stop() = backend.stop()

    private fun start(): Intent {
        val splash = StartApp.launch(Intent(app, SplashActivity::class.java))
        assertTrue(splash.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        return next
    }

    @Test
    fun routeReachesWebActivityWithTheComputedUrlAndReusesItOnTheNextStart() {
        val url = start().getStringExtra(SplashActivity.EXTRA_URL)
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
        assertEquals(backend.contentUrl(AppData(null, null, uid)), url)
        backend.stop()
        assertEquals(url, start().getStringExtra(SplashActivity.EXTRA_URL))
    }

    @Test
    fun failedModCheckRoutesWithoutUrl() {
        backend.modCheck = false
        assertNull(start().getStringExtra(SplashActivity.EXTRA_URL))
    }

    private fun api() = ServiceProvider(app.generatedComponent() as SingletonComponent, 4).get() as ApiService

    @Test
    fun failedCallsGiveFalseAndNull() = runBlocking {
        System.setProperty("backend.url", backend.baseUrl + "missing/")
        val notFound = TelemetryDispatcher(api())
        assertFalse(notFound.fetchModCheck())
        assertNull(notFound.fetchContent(AppData(null, null, null)))
        System.setProperty("backend.url", backend.baseUrl)
        backend.stop()
        val refused = TelemetryDispatcher(api())
        assertFalse(refused.fetchModCheck())
        assertNull(refused.fetchContent(AppData(null, null, null)))
    }

    class OtherViewModel : ViewModel()

    @Test
    fun factoryRejectsAMissingBindingAndAStrayCreationCallback() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val factory = splash.defaultViewModelProviderFactory
        val missing = assertThrows(IllegalStateException::class.java) {
            ViewModelProvider(splash.viewModelStore, factory, splash.defaultViewModelCreationExtras)[OtherViewModel::class.java]
        }
        assertTrue(missing.message!!.contains("none was found"))
        val extras = MutableCreationExtras(splash.defaultViewModelCreationExtras)
        extras[HiltViewModelKeys.CREATION_CALLBACK_KEY] = { it: Any? -> it }
        val stray = assertThrows(IllegalStateException::class.java) {
            ViewModelProvider(splash.viewModelStore, factory, extras)["stray", SplashViewModel::class.java]
        }
        assertTrue(stray.message!!.startsWith("Found creation callback"))
    }

    @Test
    fun unknownBindingIndexIsAnAssertionError() {
        assertThrows(AssertionError::class.java) { ServiceProvider(app.generatedComponent() as SingletonComponent, 6).get() }
    }

    @Test
    fun installReferrerIsNullWhenTheClientCannotGiveOne() = runBlocking {
        assertNull(InstallReferrerFetcher(InstallReferrerClient.newBuilder(app).build()).fetchReferrer())
    }
}
