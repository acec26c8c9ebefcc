package activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.hilt.HiltBaseActivity;

/** Injects the activity as soon as it has a context; kind 1 is SplashActivity, kind 2 WebActivity. */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;
    public final int kind;

    public ContextAvailableListener(HiltBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
