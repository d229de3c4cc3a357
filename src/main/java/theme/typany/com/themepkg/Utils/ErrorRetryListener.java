package theme.typany.com.themepkg.Utils;

import com.a.a.aa;

/**
 * Error callback that records a failed request against its mode, always with MODE_MULTI as the
 * second argument.
 */
final class ErrorRetryListener implements com.a.a.u {
    final PingbackManager owner;
    final int mode;

    ErrorRetryListener(PingbackManager owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void a(aa error) {
        this.owner.recordStat(this.mode, RequestMode.MODE_MULTI);
    }
}
