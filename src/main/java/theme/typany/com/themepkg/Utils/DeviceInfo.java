/*
 * Collects device and app identifiers from the application context and formats them as an
 * ampersand-joined query string for pingbacks. PingbackManager also calls its getters and reads
 * the telephony field directly to build request headers. Phone identifiers are read only when
 * READ_PHONE_STATE is granted. Failed package or network lookups become fallback values (-1 or
 * null) instead of exceptions.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public final class DeviceInfo {
    private final ConnectivityManager connectivity;
    final Context context;
    private final PackageManager packageManager;
    private final SharedPreferences preferences;
    final TelephonyManager telephony;

    public DeviceInfo(Context context) {
        // Only the application context is kept, so holding this object does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();

        this.telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.packageManager = this.context.getPackageManager();
        this.connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public final String toQueryString() {
        StringBuilder sb = new StringBuilder();
        sb.append("imei=").append(getImei());
        sb.append("&imsi=").append(getImsi());
        sb.append("&aid=").append(getAndroidId());
        sb.append("&ov=").append(String.valueOf(Build.VERSION.SDK_INT));
        sb.append("&res=").append(getResolution());
        sb.append("&machine=").append(Build.MODEL);
        sb.append("&company=").append(Build.BRAND);
        sb.append("&platform=android");
        sb.append("&serial=").append(Build.SERIAL);
        sb.append("&build=").append(getVersionCode());
        sb.append("&fr=").append(getAppTag());

        // The locale string has # removed and is split at the first underscore. en_US gives
        // language=en and country=US; zh_CN_#Hans gives language=zh and country=CN_Hans; a bare en
        // gives only country=en.
        String localeStr = Resources.getSystem().getConfiguration().locale.toString().replace("#", "");
        if (localeStr.contains("_")) {
            String language = localeStr.substring(0, localeStr.indexOf("_"));
            String country = localeStr.substring(localeStr.indexOf("_") + 1);
            sb.append("&language=").append(language);
            sb.append("&country=").append(country);
        } else {
            sb.append("&country=").append(localeStr);
        }

        sb.append("&pingref=themepkg");
        // Spaces are removed from the theme name, so Blue Sky becomes BlueSky; the theme id
        // follows under the key meta.
        sb.append("&tname=" + ThemeUtils.themeName.replace(" ", ""));
        sb.append("&meta=" + ThemeUtils.themeId);

        // The referrer is the value ReferrerReceiver stored in prefs. The source key is added only
        // when that value is non-empty.
        String referrer = PrefsHelper.getString(context, "referrer", "");
        if (!TextUtils.isEmpty(referrer)) {
            sb.append("&source=" + referrer);
        }
        return sb.toString();
    }

    public final String getAndroidId() {
        return Settings.Secure.getString(this.context.getContentResolver(), "android_id");
    }

    public final String getResolution() {
        Configuration configuration = this.context.getResources().getConfiguration();
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Landscape swaps the order, so a 1920x1080 landscape screen reports 1080x1920, the same
        // string as in portrait.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? Integer.toString(metrics.heightPixels) + "x" + Integer.toString(metrics.widthPixels) : Integer.toString(metrics.widthPixels) + "x" + Integer.toString(metrics.heightPixels);
    }

    public final String getImei() {
        // Returns an empty string both without the phone-state permission and when getDeviceId
        // yields null, so this method never returns null.
        String imei = "";
        if (hasPhoneStatePermission()) {
            imei = this.telephony.getDeviceId();
            if (imei == null) {
                return "";
            }
        }
        return imei;
    }

    public final String getImsi() {
        // Without the permission this is empty. With it, whatever getSubscriberId returns, null
        // included, is passed through unchanged.
        return hasPhoneStatePermission() ? this.telephony.getSubscriberId() : "";
    }

    private int getVersionCode() {
        // -1 marks a failed package lookup; getVersionName returns null in the same case.
        int versionCode = -1;
        try {
            versionCode = this.packageManager.getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public final String getVersionName() {
        String versionName = null;
        try {
            versionName = this.packageManager.getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppTag() {
        return "them****************************".replace("*", "");
    }

    /**
     * Returns a ConnectivityManager type constant such as TYPE_WIFI. It returns -1 when there is
     * no manager, no active network, or any exception.
     */
    public final int getNetworkType() {
        try {
            if (this.connectivity != null && this.connectivity.getActiveNetworkInfo() != null) {
                return this.connectivity.getActiveNetworkInfo().getType();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public final boolean hasPhoneStatePermission() {
        // Checks the permission for this process's own pid and uid.
        return this.context.checkPermission("android.permission.READ_PHONE_STATE", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
