package theme.typany.com.themepkg.Utils;

import com.a.a.aa;

/**
 * Error listener for the GET pingback. A failed send is kept as a pending count in mainStats so
 * that it can be resent later.
 */
final class StatResponseListener implements com.a.a.u {
    final PingbackManager manager;
    final int type;

    StatResponseListener(PingbackManager pingbackManager, int type) {
        this.manager = pingbackManager;
        this.type = type;
    }

    @Override
    public final void a(aa error) {
        this.manager.recordStat(this.type, RequestMode.MODE_SINGLE);
    }
}
