/*
 * Tests PingbackManager through MainActivity's setup: online sends, failure counting, offline
 * counting and flushing on a connectivity broadcast, and the install-referrer source. Also covers
 * how recordStat sorts keys, RequestPersister's query and reset, FormPostRequest's form parsing
 * and DeviceInfo's query. Online sends are read from ThemeServer's recorded requests; one pingback
 * yields a GET to the pingback URL and a POST to the form relay.
 */
package theme.typany.com.themepkg.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import theme.typany.com.themepkg.AppHost;
import theme.typany.com.themepkg.MainActivity;
import theme.typany.com.themepkg.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class PingbackTest {
    private ThemeServer server;
    private PingbackManager manager;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Also resets PingbackManager's static instance, so the init done by the activity below
        // creates a new manager.
        server = AppHost.start();
        // Building the activity runs PingbackManager.init, which getInstance then returns.
        Robolectric.buildActivity(MainActivity.class).setup();
        manager = PingbackManager.getInstance();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Offline is modelled as no active network info at all.
     */
    private void online(boolean online) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    @Test
    public void onlinePingbackGoesToPingbackUrlAndFormRelay() throws Exception {
        // One download event gives b2=1 and b13=0 in the GET. The POST repeats the same fields
        // plus the gif URL as u, and carries a Base64 S-COOKIE.
        manager.sendPingback(PingbackKeys.download);
        ThemeServer.Request get = AppHost.pingback(server, 2, "GET");
        assertTrue(get.url.startsWith("http://www.acme-keyboard.example/api/pingback?imei="));
        assertEquals("1", get.fields.get("b2"));
        assertEquals("0", get.fields.get("b13"));
        assertEquals("OceanBlue", get.fields.get("tname"));

        ThemeServer.Request post = AppHost.pingback(server, 2, "POST");
        assertEquals("http://get.pinyin.acme.example/q", post.url);
        assertEquals("http://theme.global.ime.acme.example/themepkg.gif", post.fields.get("u"));
        assertEquals(get.fields.get("b2"), post.fields.get("b2"));
        assertTrue(new String(Base64.decode(post.cookie, Base64.DEFAULT)).startsWith("a=2&b=AcmeInput&c="));
    }

    /**
     * A failed GET is counted in mainStats and a failed POST in backupStats; the other counter
     * stays unchanged, e.g. b3 ends at 1 in each after one failure of each kind.
     */
    @Test
    public void failedGetCountsInMainStatsAndFailedPostInBackupStats() throws Exception {
        server.failing = "/api/pingback";
        manager.sendPingback(PingbackKeys.update);
        AppHost.pingback(server, 1, "POST");
        AppHost.idleUntil(() -> manager.mainStats.b3 == 1);
        assertEquals(1, manager.mainStats.b3);
        assertEquals(0, manager.backupStats.b3);

        server.failing = "/q";
        manager.sendPingback(PingbackKeys.update);
        AppHost.idleUntil(() -> manager.backupStats.b3 == 1);
        // Waits for this send's GET so its requests land before the test ends.
        AppHost.pingback(server, 2, "GET");
        assertEquals(1, manager.mainStats.b3);
        assertEquals(1, manager.backupStats.b3);
    }

    /**
     * While offline nothing reaches the server: apply is counted in mainStats.b4 and the suggest
     * click's theme id is kept as backupStats.extra. The connectivity broadcast then sends them
     * and both persisters end with no data.
     */
    @Test
    public void offlineEventsAreCountedThenFlushedOnConnectivityBroadcast() throws Exception {
        online(false);
        ThemeData.themeId = "1001007802";
        manager.sendPingback(PingbackKeys.SUGGEST_SKIN_CLICK);
        manager.sendPingback(PingbackKeys.apply);
        manager.sendPingback(PingbackKeys.KEY_B10);
        assertEquals(1, manager.mainStats.b4);
        assertEquals("1001007802", manager.backupStats.extra);
        assertTrue(server.requests.isEmpty());

        online(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ThemeServer.Request get = AppHost.pingback(server, 2, "GET");
        assertEquals("1001007802", get.fields.get("b13"));
        assertEquals("1", get.fields.get("b11"));
        assertEquals("1", AppHost.pingback(server, 2, "POST").fields.get("b4"));
        AppHost.idleUntil(() -> !manager.mainStats.hasData() && !manager.backupStats.hasData());
        assertFalse(manager.mainStats.hasData());
        assertFalse(manager.backupStats.hasData());
    }

    @Test
    public void firstInstallReferrerIsKeptAndSentAsSource() throws Exception {
        // Of three referrers, the malformed first is skipped. The first well-formed one becomes
        // the source, decoded to utm_source=mail. The later "ads" referrer does not replace it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dmail"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dads"));
        shadowOf(Looper.getMainLooper()).idle();
        manager.sendPingback(PingbackKeys.download);
        assertTrue(AppHost.pingback(server, 2, "GET").url.endsWith("&source=utm_source=mail&b10=0&b11=0&b2=1&b3=0&b4=0&b5=0&b13=0"));
    }

    /**
     * With MODE_SINGLE, keys B10 and B11 land in prefs as "1", keys B2 to B5 in mainStats, and B13
     * puts ThemeData.themeId ("42") into mainStats.extra. With MODE_MULTI, only backupStats.b5
     * changes, and prefs b10 stays "1".
     */
    @Test
    public void recordStatLandsEachKeyInItsCounterPerMode() {
        ThemeData.themeId = "42";
        for (int key : PingbackKeys.values()) {
            manager.recordStat(key, RequestMode.MODE_SINGLE);
        }
        manager.recordStat(PingbackKeys.KEY_B10, RequestMode.MODE_MULTI);
        manager.recordStat(PingbackKeys.KEY_B5, RequestMode.MODE_MULTI);

        assertEquals("1", PrefsHelper.getString(app, "b10", "0"));
        assertEquals("1", PrefsHelper.getString(app, "b11", "0"));
        RequestPersister main = manager.mainStats;
        assertEquals("1 1 1 1 42", main.b2 + " " + main.b3 + " " + main.b4 + " " + main.b5 + " " + main.extra);
        RequestPersister backup = manager.backupStats;
        assertEquals("0 0 0 1 null", backup.b2 + " " + backup.b3 + " " + backup.b4 + " " + backup.b5 + " " + backup.extra);
    }

    /**
     * The query ends with the four counters, the two prefs values and extra as b13. reset zeroes
     * the counters and extra, so b13 becomes 0. hasData also reads prefs, so setting b10 to "1"
     * makes it true again.
     */
    @Test
    public void toQueryStringSendsCountsStoredCountsAndExtraThenResetClearsThem() {
        RequestPersister stats = manager.mainStats;
        assertFalse(stats.hasData());
        stats.b2 = 1;
        stats.b3 = 2;
        stats.b4 = 3;
        stats.b5 = 4;
        stats.extra = "1001007801";
        PrefsHelper.putString(app, "b10", "5");
        PrefsHelper.putString(app, "b11", "6");
        assertTrue(stats.toQueryString().endsWith("&b2=1&b3=2&b4=3&b5=4&b10=6&b11=5&b13=1001007801"));

        stats.reset();
        assertFalse(stats.hasData());
        assertTrue(stats.toQueryString().endsWith("&b10=0&b11=0&b13=0"));
        PrefsHelper.putString(app, "b10", "1");
        assertTrue(stats.hasData());
    }

    @Test
    public void formPostRequestSplitsAtFirstEqualsAndDropsBareEntries() {
        // Entries are split on "&", each at its first "=": "a=b=c" gives a with value "b=c", "u2="
        // gives an empty value, and "bare" is dropped. Four entries therefore give three fields.
        Map form = new FormPostRequest(manager, "http://get.pinyin.acme.example/q", null, null, "u=http://g/t.gif&a=b=c&bare&u2=").getParams();
        assertEquals(3, form.size());
        assertEquals("b=c", form.get("a"));
        assertEquals("", form.get("u2"));
        assertNull(form.get("bare"));
    }

    /**
     * res is width x height in portrait order, so it stays 320x470 after the switch to landscape,
     * where the display is 470 wide. With the qualifier fr the query carries country=fr.
     */
    @Test
    public void deviceQueryGivesPortraitResolutionAndSplitsLocale() {
        String portrait = new DeviceInfo(app).toQueryString();
        assertTrue(portrait.contains("&res=320x470&"));
        assertTrue(portrait.contains("&language=en&country=US&pingref=themepkg&tname=OceanBlue&meta=1001007760"));
        RuntimeEnvironment.setQualifiers("fr-land");
        assertEquals(470, app.getResources().getDisplayMetrics().widthPixels);
        String landscape = new DeviceInfo(app).toQueryString();
        assertTrue(landscape.contains("&res=320x470&"));
        assertTrue(landscape.contains("&country=fr&pingref="));
    }
}
