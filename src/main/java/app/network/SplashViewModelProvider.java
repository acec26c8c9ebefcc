/*
 * Assembles a SplashViewModel whenever get is called. The analytics object, install-referrer
 * client, API service, reporting dispatcher and logger come from the singleton component's
 * providers. The context comes from the app module. The preferences store, referrer initializer,
 * referrer fetcher, telemetry dispatcher and network client are created fresh on each call.
 */
package app.network;

import android.content.Context;

import app.install.init.ReferrerInitializer;
import app.installreferrer.InstallReferrerFetcher;
import app.session.TelemetryDispatcher;

import app.prefs.PreferencesStore;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerLib;
import com.sellanix.traffictou.remote.ApiService;
import com.sellanix.traffictou.splash.viewmodel.SplashViewModel;

import app.logging.Logger;

import app.inject.Provider;

import app.entry.EntryPoints;

import app.dispatch.Dispatcher;

import app.client.NetworkClient;

public final class SplashViewModelProvider implements Provider {

    public final SingletonComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public SplashViewModelProvider(SingletonComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final Object get() {
        AppsFlyerLib analyticsCore = (AppsFlyerLib) appComponent.analyticsProvider.get();

        PreferencesStore prefsStore = new PreferencesStore();

        // When the provider is built by ViewModelComponent, viewModelComponent.appComponent is the
        // same object as appComponent, so both paths reach one SingletonComponent.
        Context ctx = viewModelComponent.appComponent.appContextModule.context;
        // Registration runs on every get, before the referrer initializer is created with the same
        // context.
        EntryPoints.register(ctx);

        ReferrerInitializer refInitializer = new ReferrerInitializer(ctx);

        InstallReferrerClient refClient = (InstallReferrerClient) viewModelComponent.appComponent.installReferrerProvider.get();
        InstallReferrerFetcher refFetcher = new InstallReferrerFetcher(refClient);

        ApiService telemetryApi = (ApiService) viewModelComponent.appComponent.apiServiceProvider.get();
        TelemetryDispatcher telemetryDispatcher = new TelemetryDispatcher(telemetryApi);

        NetworkClient prefs = SingletonComponent.providePreferences(appComponent);

        Dispatcher reporting = (Dispatcher) appComponent.reportingProvider.get();

        Logger logger = (Logger) appComponent.splashDepsProvider.get();

        // The arguments are positional, so their order must match the SplashViewModel constructor.
        return new SplashViewModel(
            analyticsCore,
            prefsStore,
            refInitializer,
            refFetcher,
            telemetryDispatcher,
            prefs,
            reporting,
            logger
        );
    }
}
