/*
 * Base for the button states. Subclasses fill in the label, description and click action through
 * the shared holder. checkStoragePermission is the common fallback their click listeners call
 * while ThemeUtils.active is false.
 */
package theme.typany.com.themepkg.button;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001007760.R;

public abstract class ButtonState {
    protected ButtonHolder holder;

    public abstract void setLabel();

    public abstract void setDescription();

    public abstract void bindClick();

    public final ButtonHolder getHolder() {
        return this.holder;
    }

    public final void setHolder(ButtonHolder holder) {
        this.holder = holder;
    }

    /**
     * A missing SD card only shows a short toast and does not stop the permission request. The
     * request runs only on API 23 or later when the read permission is not granted, and it casts
     * the holder's context to Activity.
     */
    protected final void checkStoragePermission() {
        if (!ThemeUtils.isSdCardMounted()) {
            Toast.makeText(holder.ctx, holder.ctx.getText(R.string.externalStorageUnreachable), Toast.LENGTH_SHORT).show();
        }
        if (Build.VERSION.SDK_INT >= 23 && holder.ctx.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) holder.ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}
