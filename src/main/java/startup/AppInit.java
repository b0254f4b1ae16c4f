/*
 * Stores the application context of whatever context init receives in one static field, replacing
 * any earlier value.
 */
package startup;

import android.content.Context;

/**
 * Start-up hook called from Application.onCreate. It keeps the application context it is handed.
 */
public abstract class AppInit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
