// Stand-in for the obfuscated image loader the app is built against: a view that shows an image.
package com.b.a.b.e;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface a {
    void a(Drawable drawable);

    View d();

    /** The view's id, by which the engine knows what it wants. */
    int f();
}
