/*
 * Handles a click on the download button. While ThemeUtils.active is false it only runs the
 * storage check. Otherwise it saves the theme info and, on success, opens the market entry for
 * com.typany.ime and sends the download pingback.
 */
package theme.typany.com.themepkg.button;

import android.view.View;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.PingbackKeys;
import theme.typany.com.themepkg.Utils.PingbackManager;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001007760.R;

final class DownloadClickListener implements View.OnClickListener {
    final DownloadButtonState owner;
    final ButtonHolder holder;

    DownloadClickListener(final DownloadButtonState owner, final ButtonHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        try {
            if (!ThemeUtils.active) {
                owner.checkStoragePermission();
                return;
            }
            // A failed save shows a long toast and returns before the market is opened.
            if (!ThemeUtils.saveThemeInfo(holder.ctx)) {
                Toast.makeText(holder.ctx, holder.ctx.getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
                return;
            }
            ThemeUtils.goToMarket(holder.ctx, "com.typany.ime", true);
            PingbackManager.getInstance().sendPingback(PingbackKeys.download);

        } catch (Exception e) {
            // Exceptions are only printed, so a failing step ends the click silently.
            e.printStackTrace();
        }
    }
}
