// Stand-in for the obfuscated image loader of the original app: where an image was loaded from.
package com.b.a.b.a;

public enum g {
    MEMORY_CACHE
}
