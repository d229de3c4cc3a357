// Stand-in for the obfuscated Volley of the original app: Response.ErrorListener.
package com.a.a;

public interface u {
    void a(aa error);
}
