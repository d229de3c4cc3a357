// Stand-in for the obfuscated image loader the app is built against: the configuration.
package com.b.a.b;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.LruCache;

public class g_2 {
    public final Resources a;
    /** Largest width and height to decode; 0 means the screen's. */
    public int b;
    public int c;
    public final MemoryCache o = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    /** Default display options. */
    public final d_2 s = new e_2().a();

    public g_2(Context context) {
        a = context.getResources();
    }

    public static final class MemoryCache extends LruCache<String, Bitmap> {
        MemoryCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        public Bitmap a(String key) {
            return get(key);
        }
    }
}
