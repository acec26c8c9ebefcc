// Stand-in for the Hilt runtime's ActivityComponentManager: builds and keeps the activity's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import app.network.ActivityRetainedImpl;
import app.network.ViewModelFactoryBuilder;

public final class ActivityComponentManager {
    public final ActivityRetainedComponentManager activityRetainedComponentManager;
    private Object component;

    public ActivityComponentManager(Activity activity) {
        this.activityRetainedComponentManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    /**
     * This stub builds the component without Hilt's check that the application is a Hilt
     * application, which Hilt fails with IllegalStateException.
     */
    public synchronized Object generatedComponent() {
        if (component == null) {
            ActivityRetainedImpl retained = (ActivityRetainedImpl) activityRetainedComponentManager.generatedComponent();
            component = new ViewModelFactoryBuilder(retained.component, retained);
        }
        return component;
    }
}
