/*
 * Carries what one view model component needs: the two parent components, fixed at construction,
 * and the saved state handle and lifecycle, which are assigned afterwards.
 */
package di;

import androidx.lifecycle.SavedStateHandle;

import app.network.ActivityRetainedImpl;
import app.network.SingletonComponent;
import app.viewmodel.ViewModelLifecycle;

import contracts.ViewModelComponentBuilder;

/** Builder state of one view model component: its parents, saved state handle and lifecycle. */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;
    public final ActivityRetainedImpl activityRetainedComponent;
    /**
     * The constructor leaves this and viewModelLifecycle null; they stay null until assigned.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentImpl(SingletonComponent singletonComponent, ActivityRetainedImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }
}
