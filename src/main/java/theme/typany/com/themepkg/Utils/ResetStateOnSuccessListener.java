/*
 * Volley success listener that ignores the response body and calls reset on the owner's
 * backupStats after a successful request.
 */
package theme.typany.com.themepkg.Utils;

import com.android.volley.Response;

final class ResetStateOnSuccessListener implements Response.Listener {
    final PingbackManager owner;

    ResetStateOnSuccessListener(PingbackManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        this.owner.backupStats.reset();
    }
}
