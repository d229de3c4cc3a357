// Stand-in for the obfuscated image loader the app is built against: the engine.
package com.b.a.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class l {
    final g_2 configuration;
    /** Runs load and display tasks; started by a(). */
    public Executor c;
    /** Hands tasks on to c. */
    public final Executor d = Executors.newCachedThreadPool();
    /** View id to the cache key the view wants now. */
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<>();

    l(g_2 configuration) {
        this.configuration = configuration;
    }

    public synchronized void a() {
        if (c == null) {
            c = Executors.newCachedThreadPool();
        }
    }

    /** One lock per uri, so a uri is not loaded twice at once. */
    public ReentrantLock a(String uri) {
        synchronized (uriLocks) {
            ReentrantLock lock = uriLocks.get(uri);
            if (lock == null) {
                lock = new ReentrantLock();
                uriLocks.put(uri, lock);
            }
            return lock;
        }
    }

    public void b(com.b.a.b.e.a imageAware) {
        e.remove(imageAware.f());
    }
}
