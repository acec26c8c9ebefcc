/*
 * Provider whose get call builds and returns a new ActivityFactory every time.
 */
package app.network;

import app.inject.Provider;

import app.viewmodel.ActivityFactory;

public final class ActivityFactoryProvider implements Provider {

    @Override
    public final Object get() {
        return new ActivityFactory();
    }
}
