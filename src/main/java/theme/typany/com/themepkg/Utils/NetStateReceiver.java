/*
 * Broadcast receiver that, whenever it runs while a network is available, sends the pingbacks
 * PingbackManager counted while offline. Any exception is printed rather than propagated.
 */
package theme.typany.com.themepkg.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (ThemeUtils.isNetworkAvailable(context)) {
                Log.d("NetStateReceiver", "network connected send pingback now..");

                // This receiver may run before anything else has called init, so the manager is
                // created here from the receiver's context.
                if (PingbackManager.getInstance() == null) {
                    PingbackManager.init(context);
                }
                PingbackManager.getInstance().sendPendingPingbacks();
            } else {
                Log.d("NetStateReceiver", "change to no network.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
