// Stand-in for the obfuscated Volley of the original app: Response.Listener.
package com.a.a;

public interface v {
    void a(Object response);
}
