// Stand-in for the obfuscated Volley of the original app: RequestQueue, the served Volley's.
package com.a.a;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class s {
    private final RequestQueue queue;

    public s(Context context) {
        this.queue = Volley.newRequestQueue(context);
    }

    public void a(p request) {
        queue.add(request);
    }
}
