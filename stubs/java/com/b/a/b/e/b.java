// Stand-in for the obfuscated image loader the app is built against: an ImageView that shows an image.
package com.b.a.b.e;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class b implements a {
    private final ImageView imageView;

    public b(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public View d() {
        return imageView;
    }

    @Override
    public int f() {
        return System.identityHashCode(imageView);
    }
}
