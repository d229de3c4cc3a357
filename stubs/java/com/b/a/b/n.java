// Stand-in for the obfuscated image loader the app is built against: what one load needs.
package com.b.a.b;

import com.b.a.b.a.f;

import java.util.concurrent.locks.ReentrantLock;

public class n {
    final String uri;
    final com.b.a.b.e.a imageAware;
    final f targetSize;
    final String cacheKey;
    final d_2 options;
    final com.b.a.b.f.a listener;
    final ReentrantLock uriLock;

    public n(String uri, com.b.a.b.e.a imageAware, f targetSize, String cacheKey, d_2 options,
             com.b.a.b.f.a listener, ReentrantLock uriLock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.cacheKey = cacheKey;
        this.options = options;
        this.listener = listener;
        this.uriLock = uriLock;
    }
}
