// Stand-in for the Hilt runtime's ActivityComponentManager: builds and keeps the activity's component.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import app.network.ActivityRetainedImpl;
import app.network.ViewModelFactoryBuilder;

public final class yVIOYdRdCRJFwGWfUJTZ_2 {
    public final ENToMABzfDwdLqCEMgUT_2 jKcXQzfMKkKQwkdAcKAM;
    private Object component;

    public yVIOYdRdCRJFwGWfUJTZ_2(Activity activity) {
        this.jKcXQzfMKkKQwkdAcKAM = new ENToMABzfDwdLqCEMgUT_2((ComponentActivity) activity);
    }

    public synchronized Object gXoGiyaXLoEacXuVMiSA() {
        if (component == null) {
            ActivityRetainedImpl retained = (ActivityRetainedImpl) jKcXQzfMKkKQwkdAcKAM.gXoGiyaXLoEacXuVMiSA();
            component = new ViewModelFactoryBuilder(retained.component, retained);
        }
        return component;
    }
}
