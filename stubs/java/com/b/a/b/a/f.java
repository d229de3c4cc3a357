// Stand-in for the obfuscated image loader the app is built against: an image size.
package com.b.a.b.a;

public class f {
    public final int a;
    public final int b;

    public f(int width, int height) {
        a = width;
        b = height;
    }
}
