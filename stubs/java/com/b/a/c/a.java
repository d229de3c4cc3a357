// Stand-in for the obfuscated image loader the app is built against: the target size of a view.
package com.b.a.c;

import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.a.f;

public class a {
    /** The view's size, else its layout size, else the largest size. */
    public static f a(com.b.a.b.e.a imageAware, f maxSize) {
        View view = imageAware.d();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = view.getWidth() > 0 ? view.getWidth() : params != null && params.width > 0 ? params.width : maxSize.a;
        int height = view.getHeight() > 0 ? view.getHeight() : params != null && params.height > 0 ? params.height : maxSize.b;
        return new f(width, height);
    }
}
