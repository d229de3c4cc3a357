// Stand-in for the obfuscated image loader the app is built against: the loading listener.
package com.b.a.b.f;

public interface a {
}
