/*
 * Volley error listener that logs a failed request's message under the "RequestPersister" tag and
 * takes no other action.
 */
package theme.typany.com.themepkg.Utils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RequestErrorLogger implements Response.ErrorListener {
    final PingbackManager owner;

    RequestErrorLogger(PingbackManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.i("RequestPersister", "reqeust failed: " + error.getMessage());
    }
}
