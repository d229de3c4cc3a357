// Stand-in for the obfuscated image loader the app is built against: the debug log.
package com.b.a.c;

import android.util.Log;

public class e {
    public static void a(String format, Object... args) {
        Log.d("ImageLoader", String.format(format, args));
    }
}
