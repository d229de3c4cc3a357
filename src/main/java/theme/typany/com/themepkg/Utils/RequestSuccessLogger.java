package theme.typany.com.themepkg.Utils;

import android.util.Log;

/**
 * Success callback that logs the response, which must be a String or the cast throws.
 */
final class RequestSuccessLogger implements com.a.a.v {
    final PingbackManager owner;

    RequestSuccessLogger(PingbackManager owner) {
        this.owner = owner;
    }

    RequestSuccessLogger(PingbackManager owner, byte b) {
        this(owner);
    }

    @Override
    public final void a(Object response) {
        Log.i("RequestPersister", "reqeust succeed: " + ((String) response));
    }
}
