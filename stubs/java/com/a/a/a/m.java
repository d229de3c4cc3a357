// Stand-in for the obfuscated Volley of the original app: StringRequest, the body as a UTF-8
// String to the listener.
package com.a.a.a;

import com.a.a.p;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;

import java.nio.charset.StandardCharsets;

public class m extends p {
    private final v listener;

    public m(String url, v listener, u errorListener) {
        this(0, url, listener, errorListener);
    }

    public m(int method, String url, v listener, u errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected t a(com.a.a.m response) {
        return t.a(new String(response.b, StandardCharsets.UTF_8), null);
    }

    @Override
    protected void a(Object response) {
        listener.a(response);
    }
}
