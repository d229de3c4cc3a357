/*
 * Handles a click on the apply button. While ThemeUtils.active is false it only runs the storage
 * check. Otherwise it saves the theme info, logs the theme id and name, sends the apply pingback
 * and starts the share intent. It then schedules the main activity to close.
 */
package theme.typany.com.themepkg.button;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.PingbackKeys;
import theme.typany.com.themepkg.Utils.PingbackManager;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001007760.R;

final class ApplyClickListener implements View.OnClickListener {
    final ApplyButtonState owner;
    final ButtonHolder holder;

    ApplyClickListener(final ApplyButtonState owner, final ButtonHolder holder) {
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

            // If the save fails, a long toast is shown and nothing is reported or started.
            if (!ThemeUtils.saveThemeInfo(holder.ctx)) {
                Toast.makeText(holder.ctx, holder.ctx.getText(R.string.externalStorageUnreachable), Toast.LENGTH_LONG).show();
                return;
            }
            Log.i("ButtonState", "send deeplink with parameters from=>themepkg, theme_id=>" + ThemeUtils.themeId + ", theme_name=>" + ThemeUtils.themeName);
            // The pingback is sent before startActivity, so it goes out even if starting the
            // intent throws.
            PingbackManager.getInstance().sendPingback(PingbackKeys.apply);
            holder.ctx.startActivity(ThemeUtils.buildShareIntent());
            // The activity finishes two seconds after the intent is sent.
            new Handler().postDelayed(new FinishActivityTask(this), 2000);

        } catch (Exception e) {
            // Any exception from these steps is printed and swallowed, so the click just ends.
            e.printStackTrace();
        }
    }
}
