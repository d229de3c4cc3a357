/*
 * Volley success listener that casts the response to String and logs it under the
 * "RequestPersister" tag; a non-String response throws ClassCastException.
 */
package theme.typany.com.themepkg.Utils;

import android.util.Log;

import com.android.volley.Response;

final class RequestSuccessLogger implements Response.Listener {
    final PingbackManager owner;

    RequestSuccessLogger(PingbackManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        Log.i("RequestPersister", "reqeust succeed: " + ((String) response));
    }
}
