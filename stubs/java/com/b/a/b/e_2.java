// Stand-in for the obfuscated image loader the app is built against: the display options' builder.
package com.b.a.b;

import android.graphics.BitmapFactory;

public class e_2 {
    /** Image shown while loading. */
    public int a;
    /** Image shown when loading fails. */
    public int c;
    /** Keep loaded images in the memory cache. */
    public boolean h;
    /** Keep loaded images on disk; this loader has no disk cache. */
    public boolean i;
    /** Decoding options. */
    public BitmapFactory.Options k = new BitmapFactory.Options();

    public d_2 a() {
        return new d_2(this);
    }
}
