/*
 * Volley calls the subclass's parseNetworkResponse and then deliverResponse, which hands the
 * parsed object to the listener given at construction. Every request uses GET and reports a fixed
 * JSON UTF-8 body content type.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * GET request base. The subclass supplies response parsing.
 */
public abstract class JsonRequest extends Request {
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    private final Response.Listener listener;

    public JsonRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected final void deliverResponse(Object object) {
        // The listener is not checked for null, so a constructor call must pass one.
        this.listener.onResponse(object);
    }

    @Override
    public final String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    protected abstract Response parseNetworkResponse(NetworkResponse response);
}
