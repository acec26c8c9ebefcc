package app.hilt;

import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier extends Lambda implements Function0 {
    public final int variant;
    public final ComponentActivity componentActivity;

    public ComponentSupplier(ComponentActivity componentActivity, int i) {
        super(0);
        this.variant = i;
        this.componentActivity = componentActivity;
    }

    /**
     * variant picks the getter each call runs: 0 gives the view model store, any other value
     * the default view model factory; no result is cached.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.componentActivity.getViewModelStore();
            default:
                return this.componentActivity.getDefaultViewModelProviderFactory();
        }
    }
}
