// Stand-in for the obfuscated image loader the app is built against: processes a loaded image and displays
// it; with no post-processors the processing leaves it as it is.
package com.b.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

public class t implements Runnable {
    private final l engine;
    private final Bitmap bitmap;
    private final n info;
    private final Handler handler;

    public t(l engine, Bitmap bitmap, n info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        o.display(engine, bitmap, info, handler);
    }
}
