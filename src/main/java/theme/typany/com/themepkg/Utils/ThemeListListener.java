/*
 * Takes the parsed theme list, stores it in the holder and posts message code 0 to the handler. If
 * any of that throws, it posts code 1 with whatever list the holder then has.
 */
package theme.typany.com.themepkg.Utils;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;

import java.util.List;

public final class ThemeListListener implements Response.Listener {
    final ThemeData holder;
    final Handler handler;

    public ThemeListListener(ThemeData holder, Handler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public final void onResponse(final Object r) {
        final List finalResults = (List) r;

        try {
            // The old list is cleared before it is replaced, so any code still holding a reference
            // to it sees it empty.
            if (this.holder.themes != null) {
                this.holder.themes.clear();
            }
            Log.i("ThemeApk", "get result from server");
            this.holder.themes = finalResults;
            if (this.handler != null) {
                this.handler.sendMessage(this.handler.obtainMessage(0, this.holder.themes));
            }
        } catch (Exception e) {
            if (this.handler != null) {
                this.handler.sendMessage(this.handler.obtainMessage(1, this.holder.themes));
            }
        }
    }
}
