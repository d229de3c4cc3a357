// Stand-in for the obfuscated image loader the app is built against: the display options.
package com.b.a.b;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

public class d_2 {
    /** Image shown while loading, image for an empty uri, image on failure. */
    public int a;
    public int b;
    public int c;
    /** Drawables shown while loading and for an empty uri, when no image id is set. */
    public Drawable d;
    public Drawable e;
    /** Reset the view before loading. */
    public boolean g;
    /** Keep loaded images in the memory cache. */
    public boolean h;
    /** Load on the calling thread. */
    public boolean s;
    public BitmapFactory.Options k;
    public com.b.a.b.c.a q = new com.b.a.b.c.a();

    d_2(e_2 builder) {
        a = builder.a;
        c = builder.c;
        h = builder.h;
        k = builder.k;
    }

    /** Whether a post-processor is set; this loader has none. */
    public boolean a() {
        return false;
    }
}
