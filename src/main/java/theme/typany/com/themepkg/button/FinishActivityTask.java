/*
 * Runnable posted by ApplyClickListener that finishes the activity stored in MainActivity.context
 * when it runs.
 */
package theme.typany.com.themepkg.button;

import android.app.Activity;

import theme.typany.com.themepkg.MainActivity;

final class FinishActivityTask  implements Runnable {
    final ApplyClickListener listener;

    FinishActivityTask(final ApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ((Activity) MainActivity.context).finish();
    }
}
