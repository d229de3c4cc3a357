/*
 * Stores the install referrer from the broadcast's referrer extra into prefs, URL-decoded as
 * UTF-8, only while no value is stored yet. DeviceInfo later appends it to queries as source.
 */
package theme.typany.com.themepkg.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ReferrerReceiver extends BroadcastReceiver {
    String referrerKey = "referrer";
    String charsetName = "UTF-8";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        String referrer = PrefsHelper.getString(context, "referrer", "");
        Log.i("ThemeAPK", "already have refer value, return: " + referrer);
        // A non-empty stored value wins, so later broadcasts cannot replace it.
        if (!TextUtils.isEmpty(referrer)) {
            return;
        }

        referrer = intent.getStringExtra(referrerKey);
        // A missing extra stores nothing.
        if (referrer != null) {
            String value = "";
            try {
                // Decoding turns a%3Db into a=b. A malformed escape throws
                // IllegalArgumentException, which leaves the empty string to be stored. Since
                // empty counts as absent, a later broadcast can still write a value.
                value = URLDecoder.decode(referrer, charsetName);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            }
            PrefsHelper.putString(context, "referrer", value);
        }
    }
}
