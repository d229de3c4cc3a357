// Stand-in for the obfuscated image loader the app is built against: the loader.
package com.b.a.b;

import android.os.Handler;
import android.os.Looper;

public class f_2 {
    private static f_2 instance;
    /** Configuration, null until init. */
    public g_2 b;
    /** Engine. */
    public l c;
    /** Loading listener. */
    public com.b.a.b.f.a d;

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** Init: takes the configuration and starts a new engine on it. */
    public synchronized void a(g_2 configuration) {
        b = configuration;
        c = new l(configuration);
    }

    /** Where results are displayed: the main thread, or the calling thread when options ask for it. */
    public static Handler a(d_2 options) {
        return options.s ? null : new Handler(Looper.getMainLooper());
    }
}
