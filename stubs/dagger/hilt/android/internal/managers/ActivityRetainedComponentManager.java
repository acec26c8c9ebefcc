// Stand-in for the Hilt runtime's ActivityRetainedComponentManager: the retained component lives in a view model.
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.HiltViewModelFactory;

public final class ActivityRetainedComponentManager {
    public final ComponentActivity activity;
    public final Context context;

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public Object generatedComponent() {
        return new ViewModelProvider(activity, new HiltViewModelFactory(this, 1, context))
                .get(ActivityRetainedComponentViewModel.class).component;
    }
}
