/*
 * Applies the saved language code to an activity's resources before setting its layout, so the
 * views it inflates pick up strings for that locale.
 */
package localization;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public abstract class LanguageHelper {
    public static String languageCode;

    public static void applyLayout(int layout, AppCompatActivity activity) {
        activity.setContentView(layout);
    }

    /**
     * When languageCode is null nothing happens, not even setContentView, so a caller that relies
     * on this method for its layout gets none until a code has been set.
     */
    public static void applyLocaleAndLayout(AppCompatActivity activity, int layoutResID) {
        String code = languageCode;
        if (code != null) {
            Locale locale = new Locale(code);
            Locale.setDefault(locale);
            Resources res = activity.getResources();
            Configuration conf = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();
            conf.setLocale(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.getBaseContext().getResources().updateConfiguration(conf, dm);
            } else {
                res.updateConfiguration(conf, dm);
            }
            applyLayout(layoutResID, activity);
        }
    }
}
