package theme.typany.com.themepkg.net;

/**
 * Builds the relay's form body: the gif URL as field "u", then the pingback query's fields.
 */
public final class GifRequestBuilder {
    public String build(String gifUrl, String query) {
        // Nothing is URL-encoded; the form parser splits each field at its first '='.
        return "u=" + gifUrl + "&" + query;
    }
}
