// Stand-in for the obfuscated Volley of the original app: Response, on the served Volley's.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public class t {
    public final Response<Object> response;

    private t(Response<Object> response) {
        this.response = response;
    }

    public static t a(Object result, Cache.Entry entry) {
        return new t(Response.success(result, entry));
    }

    public static t a(aa error) {
        return new t(Response.<Object>error(error));
    }
}
