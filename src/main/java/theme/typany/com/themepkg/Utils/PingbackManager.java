/*
 * Sends usage pingbacks over two channels, a GET query and a form POST, and counts events locally
 * when offline so they can be sent later. A single instance is created by init and shared through
 * getInstance. It owns two RequestPersister counters: mainStats for the GET channel and
 * backupStats for the POST channel. sendPingback sends both requests at once or, without a
 * network, records the event for both channels. sendPendingPingbacks sends whatever each counter
 * holds.
 */
package theme.typany.com.themepkg.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import theme.typany.com.themepkg.MainActivity;
import theme.typany.com.themepkg.net.CookieEncoder;
import theme.typany.com.themepkg.net.GifRequestBuilder;

public class PingbackManager {

    /**
     * volatile makes the double-checked locking in init see a fully built instance.
     */
    private static volatile PingbackManager instance = null;
    static DeviceInfo deviceInfo;
    Context context;
    RequestPersister mainStats;
    RequestPersister backupStats;

    // Request headers for the form post; S-COOKIE carries the encoded device description.
    static Map buildHeaders(PingbackManager manager) {
        Map map = new HashMap<>();
        Context context = manager.context;
        // A new DeviceInfo is built from the manager's context on each call; the static deviceInfo
        // field is not used here.
        DeviceInfo info = new DeviceInfo(context);
        StringBuilder builder = new StringBuilder();
        builder.append("a=2");
        builder.append("&b=AcmeInput");
        builder.append("&c=").append(info.getVersionName());
        builder.append("&d=");
        builder.append("&e=Android");
        builder.append("&f=").append(String.valueOf(Build.VERSION.SDK_INT));
        builder.append("&g=zh_CN");
        builder.append("&h=").append(info.getResolution());
        builder.append("&i=").append(Build.MODEL);
        builder.append("&j=").append(DeviceInfo.getAppTag());
        builder.append("&k=").append(info.getImei());
        builder.append("&l=").append(info.getImsi());
        builder.append("&m=460");
        builder.append("&n=00");
        builder.append("&o=").append(DeviceInfo.getAppTag());
        // p carries the raw ConnectivityManager type, for example 1 for Wi-Fi, 0 for mobile, or -1
        // with no active network; q below gives the readable form.
        builder.append("&p=").append(info.getNetworkType());
        builder.append("&q=");
        int networkType = info.getNetworkType();
        // For mobile, the telephony subtype is appended, or -1 without the phone-state permission,
        // giving for example "mobile-13".
        builder.append(networkType == ConnectivityManager.TYPE_WIFI ? "wifi"
                : networkType == ConnectivityManager.TYPE_MOBILE ? "mobile-" + (info.hasPhoneStatePermission() ? info.telephony.getNetworkType() : -1)
                : "unknown");
        builder.append("&r=").append(info.getAndroidId());
        builder.append("&s=unknown");
        builder.append("&t=").append(Build.BRAND);
        builder.append("&u=").append(info.context.getResources().getDisplayMetrics().density);
        map.put("S-COOKIE",
                CookieEncoder.encode(builder.append("&v=0").append("&w=null").append("&x=acme").toString()));
        map.put("Content-Type", "text/plain");
        map.put("Connection", "Keep-Alive");
        map.put("Keep-Alive", "300");
        map.put("Accept", "*/*");
        map.put("Content-Encoding", "gz");
        map.put("SOGOU_PLATFORM", "Android");
        map.put("SOGOU_VERSION", "1");
        Calendar calendar = Calendar.getInstance();
        StringBuilder buildId = new StringBuilder();
        // The month is zero-based, and the fields are concatenated without padding.
        buildId.append(calendar.get(Calendar.YEAR)).append(calendar.get(Calendar.MONTH)).append(calendar.get(Calendar.DAY_OF_MONTH))
                .append(calendar.get(Calendar.HOUR_OF_DAY)).append(calendar.get(Calendar.MINUTE)).append(calendar.get(Calendar.SECOND));
        map.put("SOGOU_BIULDID", buildId.toString());
        return map;
    }

    public static void init(Context context) {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads from both creating one. Every call after the first is
        // ignored, whatever context it passes.
        if (instance == null) {
            synchronized (PingbackManager.class) {
                if (instance == null) {
                    instance = new PingbackManager(context);
                    deviceInfo = new DeviceInfo(context.getApplicationContext());
                }
            }
        }
    }

    private PingbackManager(Context context) {
        this.context = context;

        // These are two separate counters: recordStat writes MODE_SINGLE events to mainStats and
        // MODE_MULTI events to backupStats.
        mainStats = new RequestPersister(this);
        backupStats = new RequestPersister(this);
    }

    /**
     * Returns null until init has run. SkinClickListener calls sendPingback on the result without
     * a check, while NetStateReceiver calls init first when it sees null.
     */
    public static PingbackManager getInstance() {
        return instance;
    }

    public final void sendPingback(int type) {
        if (ThemeUtils.isNetworkAvailable(this.context)) {
            String url = "http://www.acme-keyboard.example/api/pingback?" + RequestPersister.buildQuery(type);
            // If the GET fails, StatResponseListener records the type into mainStats or prefs for
            // a later resend. The query is built separately for each request from the same type.
            getRequest(url, new RequestSuccessLogger(this), new StatResponseListener(this, type));

            postRequest("http://get.pinyin.acme.example/q", new GifRequestBuilder().build("http://theme.global.ime.acme.example/themepkg.gif",
                    RequestPersister.buildQuery(type)), new RequestSuccessLogger(this), new ErrorRetryListener(this, type));
        } else {
            // Offline, the event is recorded once per channel, so that sendPendingPingbacks can
            // later report it on both the GET and the POST path.
            recordStat(type, RequestMode.MODE_SINGLE);
            recordStat(type, RequestMode.MODE_MULTI);
        }
    }

    public final void sendPendingPingbacks() {
        if (ThemeUtils.isNetworkAvailable(this.context)) {

            // Each counter is sent only when it reports data, each on its own channel. The POST
            // here is queued with no error listener.
            if (mainStats.hasData()) {
                String url = "http://www.acme-keyboard.example/api/pingback?" + mainStats.toQueryString();
                getRequest(url, new ResetDataOnSuccessListener(this), new RequestErrorLogger(this));
            }
            if (backupStats.hasData()) {
                postRequest("http://get.pinyin.acme.example/q", new GifRequestBuilder().build("http://theme.global.ime.acme.example/themepkg.gif",
                        backupStats.toQueryString()), new ResetStateOnSuccessListener(this), null);
            }
        }
    }

    private void postRequest(String url, String params, Response.Listener listener, Response.ErrorListener errorListener) {
        FormPostRequest request = new FormPostRequest(this, url, listener, errorListener, params);
        // When the queue is null, the request is dropped and the event is not recorded, so nothing
        // remains for a later resend.
        if (MainActivity.requestQueue != null) {
            MainActivity.requestQueue.add(request);
        }
    }

    private static void getRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(url, listener, errorListener);
        if (MainActivity.requestQueue != null) {
            MainActivity.requestQueue.add(request);
        }
    }

    public final void recordStat(int type, int mode) {
        // type is 1-based: type 1 reads modeMap[0], and a type of 0 or above the table's length
        // throws ArrayIndexOutOfBoundsException. The mapped value, not the type itself, decides
        // what gets counted.
        switch (RequestModeMap.modeMap[type - 1]) {
            case 1:
                // Types mapping to 1 and 2 are persisted in prefs, which both channels share, so
                // they are counted once, under MODE_SINGLE. The other types only update in-memory
                // counters.
                if (mode == RequestMode.MODE_SINGLE) {
                    PrefsHelper.incrementInt(this.context, "b10");
                }
                return;
            case 2:
                if (mode == RequestMode.MODE_SINGLE) {
                    PrefsHelper.incrementInt(this.context, "b11");
                }
                return;
            case 3:
                if (mode == RequestMode.MODE_SINGLE) {
                    mainStats.b2 = mainStats.b2 + 1;
                    return;
                } else {
                    backupStats.b2 = backupStats.b2 + 1;
                    return;
                }
            case 4:
                if (mode == RequestMode.MODE_SINGLE) {
                    mainStats.b3 = mainStats.b3 + 1;
                    return;
                } else {
                    backupStats.b3 = backupStats.b3 + 1;
                    return;
                }
            case 5:
                if (mode == RequestMode.MODE_SINGLE) {
                    mainStats.b4 = mainStats.b4 + 1;
                    return;
                } else {
                    backupStats.b4 = backupStats.b4 + 1;
                    return;
                }
            case 6:
                if (mode == RequestMode.MODE_SINGLE) {
                    mainStats.b5 = mainStats.b5 + 1;
                    return;
                } else {
                    backupStats.b5 = backupStats.b5 + 1;
                    return;
                }
            case 7:
                if (mode == RequestMode.MODE_SINGLE) {
                    // This case keeps the current ThemeData.themeId instead of counting, so a
                    // later event of this kind overwrites the earlier id. SkinClickListener sets
                    // that id just before its pingback.
                    mainStats.extra = ThemeData.themeId;
                    return;
                } else {
                    backupStats.extra = ThemeData.themeId;
                    return;
                }
            default:
                return;
        }
    }
}
