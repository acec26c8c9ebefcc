package app.network;

import app.inject.Provider;
import app.inject.ProviderFactory;

import app.component.LifecycleMarker;

import app.scope.ScopedMarker;

import dagger.hilt.android.internal.managers.FZPedyppdaTnnRLuCULH_2;
import dagger.hilt.android.internal.managers.MGvUsrErvfWYgTaqOfsC_2;

public final class ActivityRetainedImpl implements ScopedMarker, MGvUsrErvfWYgTaqOfsC_2, FZPedyppdaTnnRLuCULH_2, LifecycleMarker {

    public final SingletonComponent component;
    /**
     * retainedImpl aliases this.
     */
    public final ActivityRetainedImpl retainedImpl = this;
    public final Provider cacheProvider;

    public ActivityRetainedImpl(SingletonComponent singletonComponent) {
        this.component = singletonComponent;
        // Unlike SingletonComponent's providers, this one takes no component or id and only builds
        // ActivityFactory.
        cacheProvider = ProviderFactory.create(new ServiceProvider2());
    }
}
