/*
 * Holder pairing a singleton component with an activity-retained component. Its constructor stores
 * both references, and the class defines no methods of its own.
 */
package app.network;

import app.hilt.ComponentEntryPoint;
import app.viewmodel.ComponentBuilder;

import app.lifecycle.LifecycleListener;

import app.component.LifecycleMarker;

public final class ViewModelFactoryBuilder implements ComponentEntryPoint, LifecycleListener, ComponentBuilder, LifecycleMarker {

    public final ActivityRetainedImpl retainedImpl;
    public final SingletonComponent component;

    public ViewModelFactoryBuilder(SingletonComponent singletonComponent, ActivityRetainedImpl retainedImpl) {
        this.component = singletonComponent;
        this.retainedImpl = retainedImpl;
    }
}
