package fr.fendato.android.hm2;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the helpers that have none of their own.
 */
public class Hm2App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
