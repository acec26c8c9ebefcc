package com.sellanix.traffictou.splash.viewmodel

import app.install.init.ReferrerInitializer
import app.client.NetworkClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellanix.traffictou.remote.data.AppData
import kotlinx.coroutines.launch
import app.prefs.PreferencesStore
import com.appsflyer.AppsFlyerLib
import app.logging.Logger
import app.installreferrer.InstallReferrerFetcher
import app.session.TelemetryDispatcher
import app.dispatch.Dispatcher

/**
 * Constructor arguments mean the default ViewModelProvider cannot build this without a factory.
 * Trust declared types over names: remoteConfig holds an InstallReferrerFetcher.
 */
class SplashViewModel(
    private val appsFlyerLib: AppsFlyerLib,
    private val preferences: PreferencesStore,
    private val eventBus: ReferrerInitializer,
    private val remoteConfig: InstallReferrerFetcher,
    private val userRepository: TelemetryDispatcher,
    private val networkClient: NetworkClient,
    private val dispatcher: Dispatcher,
    private val logger: Logger
) : ViewModel() {
    /** The URL to show, or null for the game; set once the route is known. */
    val url = MutableLiveData<String?>()

    init {
        viewModelScope.launch { url.value = route() }
    }

    /** The saved URL if there is one; else, when the backend's check passes, the content URL for this install. */
    suspend fun route(): String? {
        networkClient.savedUrl()?.let { return it }
        return try {
            if (!userRepository.fetchModCheck()) return null
            val context = dispatcher.context
            appsFlyerLib.start(context)
            preferences["referrer"] = remoteConfig.fetchReferrer()
            preferences["deepLink"] = eventBus.initialize() as String?
            preferences["appsFlyerId"] = appsFlyerLib.getAppsFlyerUID(context)
            val content = userRepository.fetchContent(
                AppData(preferences["referrer"], preferences["deepLink"], preferences["appsFlyerId"])
            )
            content?.url?.also {
                networkClient.saveUrl(it)
                dispatcher.report("content_url", it)
            }
        } catch (e: Exception) {
            logger.recordException(e)
            null
        }
    }
}
