// Stand-in for the obfuscated Volley of the original app: ParseError.
package com.a.a;

public class o extends aa {
    public o(Throwable cause) {
        super(cause);
    }
}
