package theme.typany.com.themepkg.Utils;

/**
 * GET request base (method 0). The subclass supplies response parsing.
 */
public abstract class JsonRequest extends com.a.a.p {
    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    private final com.a.a.v listener;

    public JsonRequest(String url, com.a.a.v listener, com.a.a.u errorListener) {
        super(0, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected final void a(Object object) {
        // Successful parse results go straight to the listener passed in.
        this.listener.a(object);
    }

    @Override
    public final String d() {
        return CONTENT_TYPE;
    }

    @Override
    protected abstract com.a.a.t a(com.a.a.m response);
}
