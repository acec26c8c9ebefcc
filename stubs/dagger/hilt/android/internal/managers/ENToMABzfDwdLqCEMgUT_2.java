// Stand-in for the Hilt runtime's ActivityRetainedComponentManager: the retained component lives in a view model.
package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.HiltViewModelFactory;

public final class ENToMABzfDwdLqCEMgUT_2 {
    public final ComponentActivity TyErEvYoiSIaorQgJhFK;
    public final Context SVEyHTMKxVrmHnWyfCIh;

    public ENToMABzfDwdLqCEMgUT_2(ComponentActivity activity) {
        this.TyErEvYoiSIaorQgJhFK = activity;
        this.SVEyHTMKxVrmHnWyfCIh = activity;
    }

    public Object gXoGiyaXLoEacXuVMiSA() {
        return new ViewModelProvider(TyErEvYoiSIaorQgJhFK, new HiltViewModelFactory(this, 1, SVEyHTMKxVrmHnWyfCIh))
                .get(HGznRpRkQtNGPMXgqJNa_2.class).component;
    }
}
