package app.module;

import android.content.Context;

/** Holds the application context for the singleton component. */
public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
