/*
 * Volley error listener that, when a request fails, calls recordStat on the owning PingbackManager
 * with its stored mode and always MODE_MULTI as the second argument.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorRetryListener implements Response.ErrorListener {
    final PingbackManager owner;
    final int mode;

    ErrorRetryListener(PingbackManager owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.owner.recordStat(this.mode, RequestMode.MODE_MULTI);
    }
}
