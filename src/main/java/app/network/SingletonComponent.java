/*
 * Application-wide component that stores the app module and six providers. Each provider is a
 * ServiceProvider given this component and a numeric id, then wrapped through
 * ProviderFactory.create. Other classes read these fields directly and cast whatever get returns.
 */
package app.network;

import android.content.SharedPreferences;

import app.inject.Provider;
import app.inject.ProviderFactory;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentBuilderEntryPoint;

import app.module.AppModule;

import app.component.LifecycleMarker;

import app.client.NetworkClient;

/**
 * Holds the component's scoped providers, indexed by the ServiceProvider id.
 */
public final class SingletonComponent implements ComponentMarker, ActivityRetainedComponentBuilderEntryPoint, LifecycleMarker {

    public final AppModule appContextModule;
    public final SingletonComponent selfRef = this;

    public final Provider sharedPrefsProvider;
    public final Provider reportingProvider;
    public final Provider analyticsProvider;
    public final Provider installReferrerProvider;
    public final Provider apiServiceProvider;
    public final Provider splashDepsProvider;

    public SingletonComponent(AppModule appModule) {
        this.appContextModule = appModule;
        // Creation order does not follow id order: id 1 is built first and id 0 second. Each field
        // keeps its own fixed id, so changing an id changes what that field serves.
        sharedPrefsProvider = ProviderFactory.create(new ServiceProvider(selfRef, 1));
        reportingProvider = ProviderFactory.create(new ServiceProvider(selfRef, 0));
        analyticsProvider = ProviderFactory.create(new ServiceProvider(selfRef, 2));
        installReferrerProvider = ProviderFactory.create(new ServiceProvider(selfRef, 3));
        apiServiceProvider = ProviderFactory.create(new ServiceProvider(selfRef, 4));
        splashDepsProvider = ProviderFactory.create(new ServiceProvider(selfRef, 5));
    }

    /**
     * Builds a new NetworkClient from the sharedPrefsProvider value on every call. The cast fails
     * if that provider returns anything other than SharedPreferences.
     */
    public static NetworkClient providePreferences(SingletonComponent singletonComponent) {
        return new NetworkClient((SharedPreferences) singletonComponent.sharedPrefsProvider.get());
    }
}
