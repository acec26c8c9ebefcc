// Stand-in for the Hilt runtime's ActivityRetainedComponentViewModel: keeps the retained component and its holder.
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.ViewModel;

import app.network.ActivityRetainedImpl;

public final class HGznRpRkQtNGPMXgqJNa_2 extends ViewModel {
    public final ActivityRetainedImpl component;
    public final STxqPGTzuaODpDattTvI_2 FZPedyppdaTnnRLuCULH;

    public HGznRpRkQtNGPMXgqJNa_2(ActivityRetainedImpl component, STxqPGTzuaODpDattTvI_2 holder) {
        this.component = component;
        this.FZPedyppdaTnnRLuCULH = holder;
    }
}
