package theme.typany.com.themepkg.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends its body as form fields; the 1 passed to super is the method code.
 */
final class FormPostRequest extends com.a.a.a.m {
    final PingbackManager owner;
    final String body;

    FormPostRequest(PingbackManager owner, String url, com.a.a.v listener, com.a.a.u errorListener, String body) {
        super(1, url, listener, errorListener);
        this.owner = owner;
        this.body = body;
    }

    /**
     * Splits only at the first '=', so "a=b=c" gives key "a" and value "b=c"; entries without '='
     * are dropped and a repeated key keeps its last value.
     */
    @Override
    protected final Map c() {
        Map params = new HashMap();
        for (String entry : this.body.split("&")) {
            if (entry.contains("=")) {
                params.put(entry.substring(0, entry.indexOf("=")), entry.substring(entry.indexOf("=") + 1));
            }
        }
        return params;
    }

    @Override
    public final Map a() {
        return PingbackManager.buildHeaders(this.owner);
    }
}
