package theme.typany.com.themepkg.Utils;

import android.os.Handler;

import com.a.a.aa;

/**
 * On a network error posts message 1 with whatever list is already held, which may be null.
 */
public final class ThemeListErrorListener implements com.a.a.u {
    final ThemeData holder;
    final Handler handler;

    public ThemeListErrorListener(ThemeData holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void a(aa error) {
        if (this.handler != null) {
            this.handler.sendMessage(this.handler.obtainMessage(1, this.holder.themes));
        }
    }
}
