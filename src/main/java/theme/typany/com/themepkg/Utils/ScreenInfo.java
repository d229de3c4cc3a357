/*
 * Lazily created singleton that reads the default display's density, width and height through
 * MainActivity.context on the first getScreenSize call. Every later call returns the same cached
 * ScreenSize.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import theme.typany.com.themepkg.MainActivity;

public final class ScreenInfo {
    private static ScreenInfo instance = null;
    private ScreenSize size;

    public final ScreenSize getScreenSize() {
        // Measured once per instance, so MainActivity.context must be set before the first call.
        // Later display changes, such as rotation, are not reflected in the cached values.
        if (size == null) {
            ScreenSize size = new ScreenSize(this);
            WindowManager windowManager = (WindowManager) MainActivity.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            size.density = displayMetrics.density;
            size.height = windowManager.getDefaultDisplay().getHeight();
            size.width = windowManager.getDefaultDisplay().getWidth();
            this.size = size;
        }
        return this.size;
    }

    public static ScreenInfo getInstance() {
        if (instance == null) {
            instance = new ScreenInfo();
        }
        return instance;
    }
}
