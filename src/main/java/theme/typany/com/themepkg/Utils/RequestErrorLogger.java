package theme.typany.com.themepkg.Utils;

import android.util.Log;

import com.a.a.aa;

/**
 * Error callback that only logs the failure and keeps no state.
 */
final class RequestErrorLogger implements com.a.a.u {
    final PingbackManager owner;

    RequestErrorLogger(PingbackManager owner) {
        this.owner = owner;
    }

    RequestErrorLogger(PingbackManager owner, byte b) {
        this(owner);
    }

    @Override
    public final void a(aa error) {
        Log.i("RequestPersister", "reqeust failed: " + error.getMessage());
    }
}
