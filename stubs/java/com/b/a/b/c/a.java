// Stand-in for the obfuscated image loader the app is built against: the displayer, which sets the bitmap
// on the view.
package com.b.a.b.c;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class a {
    public void a(Bitmap bitmap, com.b.a.b.e.a imageAware) {
        View view = imageAware.d();
        imageAware.a(new BitmapDrawable(view == null ? null : view.getResources(), bitmap));
    }
}
