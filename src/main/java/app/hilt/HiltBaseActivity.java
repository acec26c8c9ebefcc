package app.hilt;

import base.ActivityHost;
import activity.ContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import component.ComponentOwner;

import android.os.Bundle;


import app.viewmodel.HiltViewModelFactory;

import app.lifecycle.LifecycleListener;

import com.sellanix.traffictou.splash.SplashActivity;
import com.sellanix.traffictou.web.WebActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentViewModel;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.network.ViewModelFactoryBuilder;

import factories.EntryPoints;

import app.dispatch.Dispatcher;

/**
 * Shared host for two activities; every method switches on variant, and the branches differ only
 * in the constructor and inject().
 */
public abstract class HiltBaseActivity extends ActivityHost implements ComponentOwner {
    // 0 for SplashActivity, any other value for WebActivity
    public final int variant;
    /**
     * Volatile so a thread that skips the lock in componentManager() never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Serves only as the lock for creating the manager lazily.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set true at the start of inject(), so injection runs at most once per instance, even if the
     * lookup throws.
     */
    public boolean injected = false;

    /**
     * Variant 1 registers the listener with kind 2; every other value, 0 included, uses kind 1.
     */
    public HiltBaseActivity(int i) {
        this.variant = i;
        switch (i) {
            case 1:
                addOnContextAvailableListener(new ContextAvailableListener(this, 2));
                return;
            default:
                this.injected = false;
                addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                return;
        }
    }

    /**
     * Double-checked lazy init: the outer null check avoids locking once the manager exists, the
     * inner one stops two threads from each creating one.
     */
    public final ActivityComponentManager componentManager() {
        switch (this.variant) {
            case 0:
                if (this.activityComponentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.activityComponentManager == null) {
                            switch (this.variant) {
                                case 0:
                                    this.activityComponentManager = new ActivityComponentManager(this);
                                    break;
                                default:
                                    this.activityComponentManager = new ActivityComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.activityComponentManager;
            default:
                if (this.activityComponentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.activityComponentManager == null) {
                            switch (this.variant) {
                                case 0:
                                    this.activityComponentManager = new ActivityComponentManager(this);
                                    break;
                                default:
                                    this.activityComponentManager = new ActivityComponentManager(this);
                                    break;
                            }
                        }
                    }
                }
                return this.activityComponentManager;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                // super.onCreate runs before any component lookup in both branches.
                super.onCreate(bundle);
                // Without a ComponentOwner application no holder is fetched, so
                // savedStateHandleHolder stays null.
                if (getApplication() instanceof ComponentOwner) {
                    ActivityComponentManager componentManager = componentManager();
                    ActivityRetainedComponentManager retainedComponentManager = componentManager.activityRetainedComponentManager;
                    androidx.activity.ComponentActivity componentActivity = retainedComponentManager.activity;
                    // Fetched by class through a ViewModelProvider on the manager's activity, with
                    // a factory built from the retained manager.
                    this.savedStateHandleHolder = new ViewModelProvider(componentActivity, new HiltViewModelFactory(retainedComponentManager, 1, retainedComponentManager.context)).get(ActivityRetainedComponentViewModel.class).savedStateHandleHolder;
                    // Filled only when empty, so a value already on the holder is kept rather than
                    // replaced.
                    if (this.savedStateHandleHolder.extras == null) {
                        this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof ComponentOwner) {
                    ActivityComponentManager componentManager = componentManager();
                    ActivityRetainedComponentManager retainedComponentManager = componentManager.activityRetainedComponentManager;
                    androidx.activity.ComponentActivity componentActivity = retainedComponentManager.activity;
                    this.savedStateHandleHolder = new ViewModelProvider(componentActivity, new HiltViewModelFactory(retainedComponentManager, 1, retainedComponentManager.context)).get(ActivityRetainedComponentViewModel.class).savedStateHandleHolder;
                    if (this.savedStateHandleHolder.extras == null) {
                        this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        switch (this.variant) {
            case 0:
                super.onDestroy();
                // Covers the case where onCreate found no ComponentOwner application and never set
                // the holder.
                if (this.savedStateHandleHolder != null) {
                    this.savedStateHandleHolder.extras = null;
                    return;
                }
                return;
            default:
                super.onDestroy();
                if (this.savedStateHandleHolder != null) {
                    this.savedStateHandleHolder.extras = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                // The superclass factory is handed to EntryPoints.getActivityFactory, whose result
                // is returned in its place.
                ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                return EntryPoints.getActivityFactory(this, factory);
            default:
                ViewModelProvider.Factory factory2 = super.getDefaultViewModelProviderFactory();
                return EntryPoints.getActivityFactory(this, factory2);
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                // The first call here also creates the manager through componentManager().
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    public final void inject() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    // Flag is set before the lookup; a failing cast or lookup leaves it true, and
                    // later calls do nothing.
                    this.injected = true;
                    ComponentEntryPoint componentEntryPoint = (ComponentEntryPoint) generatedComponent();
                    SplashActivity splashActivity = (SplashActivity) this;
                    // fails when no component is available
                    componentEntryPoint.getClass();
                    return;
                }
                return;
            default:
                // The cast chain throws ClassCastException unless the component is an
                // ViewModelFactoryBuilder; the dispatcher comes from its singleton component's
                // reporting provider.
                if (!this.injected) {
                    this.injected = true;
                    ((WebActivity) this).dispatcher = (Dispatcher) ((ViewModelFactoryBuilder) ((LifecycleListener) generatedComponent())).component.reportingProvider.get();
                    return;
                }
                return;
        }
    }
}
