/*
 * Volley request that decodes a UTF-8 JSON reply into a list of ThemeInfo objects.
 * parseNetworkResponse stores "baseResUrl" in the static ThemeData.baseUrl before it parses
 * "themes", because parseThemes prefixes that value to relative preview and download paths.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import theme.typany.com.themepkg.model.ThemeInfo;

public final class ThemeListRequest extends JsonRequest {
    final ThemeData holder;

    public ThemeListRequest(ThemeData holder, String url,
                            Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.holder = holder;
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse networkResponse) {
        Response result;
        try {
            // Invalid JSON or a missing "baseResUrl" or "themes" becomes a ParseError. A
            // successful response carries no cache entry.
            JSONObject json = new JSONObject(new String(networkResponse.data, "utf-8"));
            ThemeData.baseUrl = json.getString("baseResUrl");
            result = Response.success(parseThemes(json.getJSONArray("themes")), null);
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    private static List parseThemes(JSONArray themes) {
        List _themes = new ArrayList();
        for (int i = 0; i < themes.length(); i++) {
            // Each element is parsed in its own try, so a theme missing any of si, sn, fs, ppu, tt
            // or au is printed and skipped while the rest are kept.
            try {
                JSONObject theme = themes.getJSONObject(i);
                ThemeInfo info = new ThemeInfo();
                info.id = theme.getString("si");
                info.name = theme.getString("sn");
                String size = theme.getString("fs");
                try {
                    // A non-numeric fs such as "12MB" gives fileSize 0 instead of dropping the
                    // theme.
                    info.fileSize = Integer.parseInt(size);
                } catch (Exception e) {
                    info.fileSize = 0;
                }
                String pic_url = theme.getString("ppu");
                // Relative paths get baseUrl prepended with no separator added, so base "res/" and
                // ppu "p/1.png" give "res/p/1.png". A value that starts with "http", which
                // includes https, is kept as it is.
                if (!pic_url.startsWith("http")) {
                    pic_url = ThemeData.baseUrl + pic_url;
                }
                info.previewUrl = pic_url;
                info.type = theme.getString("tt");

                String download_source_url = theme.getString("au");
                if (!download_source_url.startsWith("http")) {
                    download_source_url = ThemeData.baseUrl + download_source_url;
                }

                info.downloadUrl = download_source_url;
                _themes.add(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return _themes;
    }
}
