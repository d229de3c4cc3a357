// Stand-in for the obfuscated Volley of the original app: Request, an adapter onto the served
// Volley's Request that maps its overridable methods to the names the app's code uses.
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

public abstract class p extends Request<Object> {
    public p(int method, String url, u errorListener) {
        super(method, url, errorListener == null ? null
                : error -> errorListener.a(error instanceof aa ? (aa) error : new aa(error)));
    }

    /** Parses the response; runs on a network thread. */
    protected abstract t a(m response);

    /** Delivers a parsed result; runs on the main thread. */
    protected abstract void a(Object response);

    /** Form fields of the body, or null for none. */
    protected Map c() {
        return null;
    }

    /** Extra headers. */
    public Map a() {
        return Collections.emptyMap();
    }

    public String d() {
        return super.getBodyContentType();
    }

    @Override
    protected final Response<Object> parseNetworkResponse(NetworkResponse response) {
        return a(new m(response)).response;
    }

    @Override
    protected final void deliverResponse(Object response) {
        a(response);
    }

    @Override
    protected final Map<String, String> getParams() {
        return c();
    }

    @Override
    public final Map<String, String> getHeaders() {
        return a();
    }

    @Override
    public final String getBodyContentType() {
        return d();
    }
}
