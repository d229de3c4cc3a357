// Stand-in for the obfuscated image loader of the original app: the loading listener.
package com.b.a.b.f;

public interface a {
}
