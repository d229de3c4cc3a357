/*
 * When a theme-list request fails, posts message code 1 to the handler, if one was given, with the
 * holder's current theme list, which may be stale or null.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ThemeListErrorListener implements Response.ErrorListener {
    final ThemeData holder;
    final Handler handler;

    public ThemeListErrorListener(ThemeData holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(1, this.holder.themes));
        }
    }
}
