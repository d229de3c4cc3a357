// Stand-in for the obfuscated Volley of the original app: VolleyError, on the served Volley's.
package com.a.a;

import com.android.volley.VolleyError;

public class aa extends VolleyError {
    public aa(Throwable cause) {
        super(cause);
    }
}
