/*
 * Handles a click on the update button, following the same steps as the download listener. While
 * ThemeUtils.active is false it only runs the storage check. Otherwise it saves the theme info,
 * opens the market entry for com.typany.ime, and sends the update pingback instead of the download
 * one.
 */
package theme.typany.com.themepkg.button;

import android.view.View;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.PingbackKeys;
import theme.typany.com.themepkg.Utils.PingbackManager;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001007760.R;

final class UpdateClickListener implements View.OnClickListener {
    final UpdateButtonState owner;
    final ButtonHolder holder;

    UpdateClickListener(final UpdateButtonState owner, final ButtonHolder holder) {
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

            // On a failed save, a long toast is shown and the market is not opened.
            if (!ThemeUtils.saveThemeInfo(holder.ctx)) {
                Toast.makeText(holder.ctx, holder.ctx.getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
                return;
            }
            ThemeUtils.goToMarket(holder.ctx, "com.typany.ime", true);
            PingbackManager.getInstance().sendPingback(PingbackKeys.update);

        } catch (Exception e) {
            // Any exception is printed and swallowed.
            e.printStackTrace();
        }
    }
}
