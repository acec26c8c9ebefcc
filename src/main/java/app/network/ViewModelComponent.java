/*
 * Holds the singleton component and creates one SplashViewModelProvider that is bound both to that
 * component and to this object.
 */
package app.network;

import app.viewmodel.ViewModelBuilder;

import app.component.LifecycleMarker;

/**
 * ViewModel-level component; builds the splash view model provider.
 */
public final class ViewModelComponent implements ViewModelBuilder, LifecycleMarker {

    public final SingletonComponent appComponent;
    public final SplashViewModelProvider viewModelProvider;

    public ViewModelComponent(SingletonComponent appComponent, ActivityRetainedImpl retainedImpl) {
        this.appComponent = appComponent;
        // appComponent is assigned first because the provider later reads it through this
        // reference.
        viewModelProvider = new SplashViewModelProvider(appComponent, this);
    }
}
