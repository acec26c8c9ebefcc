// Stand-in for the Hilt runtime's ActivityRetainedComponentViewModel: keeps the retained component and its holder.
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.ViewModel;

import app.network.ActivityRetainedImpl;

public final class ActivityRetainedComponentViewModel extends ViewModel {
    public final ActivityRetainedImpl component;
    public final SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentViewModel(ActivityRetainedImpl component, SavedStateHandleHolder holder) {
        this.component = component;
        this.savedStateHandleHolder = holder;
    }
}
