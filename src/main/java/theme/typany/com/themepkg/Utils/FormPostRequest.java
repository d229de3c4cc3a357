/*
 * Volley POST request built from a body string of ampersand-joined key=value pairs; getParams
 * splits that string back into form fields, and the headers come from PingbackManager.buildHeaders
 * for the owner.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request that sends its body as form fields.
 */
final class FormPostRequest extends StringRequest {
    final PingbackManager owner;
    final String body;

    FormPostRequest(PingbackManager owner, String url, Response.Listener listener, Response.ErrorListener errorListener, String body) {
        super(Method.POST, url, listener, errorListener);
        this.owner = owner;
        this.body = body;
    }

    @Override
    protected final Map getParams() {
        Map params = new HashMap();
        // Only the first '=' splits key from value, entries without '=' are dropped, and a
        // repeated key keeps its last value. Example: "a=1&b=x=y&c" gives {a=1, b=x=y}.
        for (String entry : this.body.split("&")) {
            if (entry.contains("=")) {
                params.put(entry.substring(0, entry.indexOf("=")), entry.substring(entry.indexOf("=") + 1));
            }
        }
        return params;
    }

    @Override
    public final Map getHeaders() {
        return PingbackManager.buildHeaders(this.owner);
    }
}
