package com.sellanix.traffictou.splash.viewmodel

import app.install.init.ReferrerInitializer
import network.NetworkClient
import androidx.lifecycle.ViewModel
import preferences.PreferencesStore
import com.appsflyer.AppsFlyerLib
import logging.Logger
import app.installreferrer.InstallReferrerFetcher
import app.session.TelemetryDispatcher
import dispatch.Dispatcher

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
) : ViewModel()
