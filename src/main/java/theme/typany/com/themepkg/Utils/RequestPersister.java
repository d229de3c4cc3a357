/*
 * Builds query strings for stats pingbacks: the PingbackManager.deviceInfo query followed by
 * b-fields. An instance keeps counters in memory plus two counters stored in preferences under
 * "b11" and "b10". hasData checks whether anything is pending, toQueryString serializes it all,
 * and reset clears both places. The static buildQuery instead encodes a single event key as
 * one-hot flags.
 */
package theme.typany.com.themepkg.Utils;

import android.text.TextUtils;
import android.util.Log;

final class RequestPersister {
    public int flag10;
    public int b2;
    public int b3;
    public int b4;
    public int b5;
    public String extra;
    final PingbackManager owner;

    RequestPersister(PingbackManager owner) {
        this.owner = owner;
    }

    public final Boolean hasData() {
        // The stored counters are strings; a non-numeric value makes valueOf throw
        // NumberFormatException out of this method.
        int _b11 = Integer.valueOf(PrefsHelper.getString(this.owner.context, "b11", "0")).intValue();
        int _b10 = Integer.valueOf(PrefsHelper.getString(this.owner.context, "b10", "0")).intValue();
        // True when any in-memory counter is nonzero, when extra is non-empty, or when either
        // stored counter is nonzero.
        return this.flag10 != 0 || this.b2 != 0 || this.b3 != 0 || this.b4 != 0 || this.b5 != 0 || !TextUtils.isEmpty(this.extra) || _b11 != 0 || _b10 != 0;
    }

    public final String toQueryString() {
        StringBuilder sb = new StringBuilder();
        sb.append(PingbackManager.deviceInfo.toQueryString());
        // Each field goes out under its own name; flag10 is never sent, and extra goes out as b13.
        sb.append("&b2=" + this.b2);
        sb.append("&b3=" + this.b3);
        sb.append("&b4=" + this.b4);
        sb.append("&b5=" + this.b5);
        int _b11 = Integer.valueOf(PrefsHelper.getString(this.owner.context, "b11", "0")).intValue();
        int _b10 = Integer.valueOf(PrefsHelper.getString(this.owner.context, "b10", "0")).intValue();
        sb.append("&b10=" + _b11);
        sb.append("&b11=" + _b10);
        // An empty or null extra is sent as 0, so b13 always carries a value.
        sb.append("&b13=" + (TextUtils.isEmpty(this.extra) ? "0" : this.extra));
        Log.i("RequestPersister", sb.toString().replace(" ", ""));
        // Every space is removed from the final string, including any inside extra or the device
        // info.
        return sb.toString().replace(" ", "");
    }


    /**
     * Example: KEY_B3 gives the device info then "&b10=0&b11=0&b2=0&b3=1&b4=0&b5=0&b13=0". KEY_B13
     * puts ThemeData.themeId in b13, and a type that matches no key sends all zeros.
     */
    public static String buildQuery(int type) {
        StringBuilder sb = new StringBuilder();
        sb.append(PingbackManager.deviceInfo.toQueryString());
        if (type == PingbackKeys.KEY_B10) {
            sb.append("&b10=1");
        } else {
            sb.append("&b10=0");
        }

        if (type == PingbackKeys.KEY_B11) {
            sb.append("&b11=1");
        } else {
            sb.append("&b11=0");
        }

        if (type == PingbackKeys.KEY_B2) {
            sb.append("&b2=1");
        } else {
            sb.append("&b2=0");
        }

        if (type == PingbackKeys.KEY_B3) {
            sb.append("&b3=1");
        } else {
            sb.append("&b3=0");
        }

        if (type == PingbackKeys.KEY_B4) {
            sb.append("&b4=1");
        } else {
            sb.append("&b4=0");
        }

        if (type == PingbackKeys.KEY_B5) {
            sb.append("&b5=1");
        } else {
            sb.append("&b5=0");
        }

        if (type == PingbackKeys.KEY_B13) {
            sb.append("&b13=" + ThemeData.themeId);
        } else {
            sb.append("&b13=0");
        }
        Log.i("RequestPersister", sb.toString().replace(" ", ""));
        return sb.toString().replace(" ", "");

    }

    /**
     * Sets extra to the empty string rather than null and writes "0" for both stored counters, so
     * hasData returns false right afterwards.
     */
    public final void reset() {
        this.flag10 = 0;
        this.b2 = 0;
        this.b3 = 0;
        this.b4 = 0;
        this.b5 = 0;
        this.extra = "";
        PrefsHelper.putString(this.owner.context, "b11", "0");
        PrefsHelper.putString(this.owner.context, "b10", "0");
    }
}
