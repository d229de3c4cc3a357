// Stand-in for the obfuscated Volley of the original app: NetworkResponse, as the body it carries.
package com.a.a;

import com.android.volley.NetworkResponse;

public class m {
    public final byte[] b;

    public m(NetworkResponse response) {
        this.b = response.data;
    }
}
