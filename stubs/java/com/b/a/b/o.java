// Stand-in for the obfuscated image loader the app is built against: loads an image from its uri (http or
// file) at the target size and displays it.
package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;

public class o implements Runnable {
    private final l engine;
    private final n info;
    private final Handler handler;

    public o(l engine, n info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!wanted(engine, info)) {
            return;
        }
        Bitmap bitmap;
        info.uriLock.lock();
        try {
            bitmap = engine.configuration.o.a(info.cacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                // Goes straight from the memory cache to the uri, whereas the library this
                // imitates also checks its disk cache before fetching.
                bitmap = decode();
                if (bitmap != null && info.options.h) {
                    engine.configuration.o.put(info.cacheKey, bitmap);
                }
            }
        } finally {
            info.uriLock.unlock();
        }
        display(engine, bitmap, info, handler);
    }

    private Bitmap decode() {
        try (InputStream in = new URL(info.uri).openStream()) {
            byte[] data = in.readAllBytes();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            BitmapFactory.Options decoding = new BitmapFactory.Options();
            decoding.inPreferredConfig = info.options.k.inPreferredConfig;
            decoding.inSampleSize = 1;
            while (bounds.outWidth / (decoding.inSampleSize * 2) >= info.targetSize.a
                    && bounds.outHeight / (decoding.inSampleSize * 2) >= info.targetSize.b) {
                decoding.inSampleSize *= 2;
            }
            return BitmapFactory.decodeByteArray(data, 0, data.length, decoding);
        } catch (Exception e) {
            // Failure is only logged here and the listener in info is never called, whereas the
            // library this imitates reports the failure to its listener.
            com.b.a.c.e.a("Cannot load [%s]: %s", info.uri, e);
            return null;
        }
    }

    private static boolean wanted(l engine, n info) {
        return info.cacheKey.equals(engine.e.get(info.imageAware.f()));
    }

    /** Shows the bitmap, or the failure image when it is null, if the view still wants it. */
    static void display(l engine, Bitmap bitmap, n info, Handler handler) {
        Runnable show = () -> {
            if (!wanted(engine, info)) {
                return;
            }
            if (bitmap != null) {
                info.options.q.a(bitmap, info.imageAware);
            } else if (info.options.c != 0) {
                info.imageAware.a(engine.configuration.a.getDrawable(info.options.c));
            }
            engine.b(info.imageAware);
        };
        if (handler == null) {
            show.run();
        } else {
            handler.post(show);
        }
    }
}
