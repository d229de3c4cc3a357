/*
 * Volley success listener that ignores the response body and calls reset on the owner's mainStats
 * after a successful request.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;

final class ResetDataOnSuccessListener implements Response.Listener {
    final PingbackManager owner;

    ResetDataOnSuccessListener(PingbackManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        this.owner.mainStats.reset();
    }
}
