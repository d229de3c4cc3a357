/*
 * Reads and writes strings in the app's default SharedPreferences, always through the application
 * context, and keeps integer counters there as decimal strings.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {

    public static String getString(Context context, String key, String defVal) {
        Context applica = context.getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(applica);
        return sp.getString(key, defVal);
    }

    public static void putString(Context context, String key, String value) {
        Context applica = context.getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(applica);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right after sees the new value.
        edit.apply();
    }

    public static void incrementInt(Context context, String key) {
        try {
            Context app = context.getApplicationContext();
            // A missing key counts as "0", so the first call stores "1". A stored value that is
            // not an integer makes valueOf throw; the exception is caught and printed, and the
            // value is left unchanged.
            String val = PrefsHelper.getString(app, key, "0");
            int intval = Integer.valueOf(val).intValue();
            intval++;
            val = String.valueOf(intval);
            putString(app, key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
