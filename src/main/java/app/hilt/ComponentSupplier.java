package app.hilt;

import common.SnackbarHelper;

import androidx.activity.SJvywfOcfVwtlOerngfU_2;

import kotlin.jvm.functions.Function0;

public final class ComponentSupplier extends SnackbarHelper implements Function0 {
    public final int variant;
    public final SJvywfOcfVwtlOerngfU_2 componentActivity;

    public ComponentSupplier(SJvywfOcfVwtlOerngfU_2 componentActivity, int i) {
        super(0);
        this.variant = i;
        this.componentActivity = componentActivity;
    }

    /**
     * variant picks the getter each call runs: 0 uses zEPLIOMaxwUIZvWjiKTW, any other value
     * WfxtsjdoqlUTBRhWQOqM; no result is cached.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.componentActivity.zEPLIOMaxwUIZvWjiKTW();
            default:
                return this.componentActivity.WfxtsjdoqlUTBRhWQOqM();
        }
    }
}
