/*
 * Activity-retained component object that keeps a link to the singleton component and a provider
 * of ActivityFactory instances.
 */
package app.network;

import app.inject.Provider;
import app.inject.ProviderFactory;

import app.component.LifecycleMarker;

import app.scope.ScopedMarker;

import dagger.hilt.android.internal.managers.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedLifecycleEntryPoint;

public final class ActivityRetainedImpl implements ScopedMarker, ActivityComponentBuilderEntryPoint, ActivityRetainedLifecycleEntryPoint, LifecycleMarker {

    public final SingletonComponent component;
    public final ActivityRetainedImpl retainedImpl = this;
    public final Provider cacheProvider;

    public ActivityRetainedImpl(SingletonComponent singletonComponent) {
        this.component = singletonComponent;
        // ActivityFactoryProvider creates a new factory on each get, so any reuse depends on what
        // the ProviderFactory.create wrapper does.
        cacheProvider = ProviderFactory.create(new ActivityFactoryProvider());
    }
}
