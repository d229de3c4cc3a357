/*
 * Error listener for the GET pingback in sendPingback. When that request fails, it records the
 * event's type under MODE_SINGLE, which keeps it in mainStats or prefs for sendPendingPingbacks to
 * send later.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StatResponseListener implements Response.ErrorListener {
    final PingbackManager manager;
    final int type;

    StatResponseListener(PingbackManager pingbackManager, int type) {
        this.manager = pingbackManager;
        this.type = type;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.manager.recordStat(this.type, RequestMode.MODE_SINGLE);
    }
}
