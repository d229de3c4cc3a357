/*
 * Drives MainActivity under Robolectric with a fresh AppHost per test and checks its visible
 * behaviour. Covers button text for each install state, and the files written to the bridge
 * directory on click. Also covers the activity started, the permission and storage-error paths,
 * the suggested rows and their clicks, and the screen size. Pingbacks are checked by waiting for
 * two requests on ThemeServer and reading the GET's fields.
 */
package theme.typany.com.themepkg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import theme.typany.com.themepkg.Utils.ScreenInfo;
import theme.typany.com.themepkg.Utils.ScreenSize;
import theme.typany.com.themepkg.Utils.ThemeData;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001007760.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ThemeServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts from cleared server requests, no failing path, mounted storage and a
        // reset pingback singleton.
        server = AppHost.start();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * With handlesDeepLink false, the keyboard package exists but nothing resolves the share
     * intent, which gives the Update state. With true, it gives Apply.
     */
    private void installKeyboard(boolean handlesDeepLink) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = "com.typany.ime";
        packages.installPackage(keyboard);
        if (handlesDeepLink) {
            ResolveInfo deepLink = new ResolveInfo();
            deepLink.activityInfo = new ActivityInfo();
            deepLink.activityInfo.packageName = "com.typany.ime";
            deepLink.activityInfo.name = "com.typany.ime.DeepLinkActivity";
            packages.addResolveInfoForIntent(ThemeUtils.buildShareIntent(), deepLink);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click() {
        activity.findViewById(R.id.btn_action).performClick();
    }

    /**
     * Resolves under the bridgeDir that AppHost.start set, on Robolectric's external storage.
     */
    private static File bridgeFile(String name) {
        return new File(ThemeUtils.bridgeDir, name);
    }

    /**
     * Waits for the three rows the server's list yields; after ten seconds the row count is
     * returned as it stands.
     */
    private RecyclerView suggestedRows() throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.rv_suggest);
        AppHost.idleUntil(() -> rows.getChildCount() == 3);
        return rows;
    }

    /**
     * No keyboard package is installed here, so the button shows Download.
     */
    @Test
    public void startShowsThemeFromConfigAndDownloadButton() {
        start();
        assertEquals("Ocean Blue", text(R.id.tv_theme_name));
        assertEquals("A calm blue keyboard theme with soft rounded keys.", text(R.id.tv_theme_intro));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_preview)).getDrawable());
        assertEquals("Download", text(R.id.btn_action));
        assertEquals("Get the keyboard app to use this theme.", text(R.id.tv_action_desc));
    }

    @Test
    public void downloadSavesThemeOpensMarketAndSendsPingback() throws Exception {
        start();
        click();
        // The .info file holds the id and name joined by "@", e.g. "1001007760@Ocean Blue".
        assertEquals("1001007760@Ocean Blue", Files.readString(bridgeFile(".info").toPath()));
        assertArrayEquals(Files.readAllBytes(new File("src/main/jniLibs/armeabi-v7a/lib1001007760.so").toPath()),
                Files.readAllBytes(bridgeFile("skin.ssf").toPath()));
        assertTrue(bridgeFile("preview.png").exists());
        assertEquals("https://play.google.com/store/apps/details?id=com.typany.ime&referrer=tapk_1001007760",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Waits for two requests, since one pingback sends a GET and a POST, then reads the count
        // 1 under b2 from the GET.
        assertEquals("1", AppHost.pingback(server, 2, "GET").fields.get("b2"));
    }

    @Test
    public void updateWhenKeyboardDoesNotHandleDeepLink() throws Exception {
        installKeyboard(false);
        start();
        assertEquals("Update", text(R.id.btn_action));
        click();
        assertTrue(bridgeFile(".info").exists());
        assertEquals("https://play.google.com/store/apps/details?id=com.typany.ime&referrer=tapk_1001007760",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("1", AppHost.pingback(server, 2, "GET").fields.get("b3"));
    }

    /**
     * The deep-link intent names the keyboard package and carries from, theme_id and theme_name
     * extras. The activity finishes only once two more seconds of main-looper time pass after the
     * click.
     */
    @Test
    public void applySendsDeepLinkAndFinishesTwoSecondsLater() throws Exception {
        installKeyboard(true);
        start();
        assertEquals("Apply", text(R.id.btn_action));
        // Runs five seconds of posted main-looper work before the click, so what is pending
        // afterwards comes from the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click();
        assertTrue(bridgeFile(".info").exists());
        Intent deepLink = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.typany.ime", deepLink.getPackage());
        assertEquals("themepkg", deepLink.getStringExtra("from"));
        assertEquals("1001007760", deepLink.getStringExtra("theme_id"));
        assertEquals("Ocean Blue", deepLink.getStringExtra("theme_name"));
        assertEquals("1", AppHost.pingback(server, 2, "GET").fields.get("b4"));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clickWhileStorageNotReadyAsksPermissionThenGoesThroughAfterResult() throws Exception {
        start();
        // Forces the not-ready path without touching storage, so the click must ask for the
        // permission.
        ThemeUtils.active = false;
        click();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(bridgeFile(".info").exists());
        // The permission request is recorded as a started activity; nothing else is started after
        // it, so no market page opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Calling the callback directly re-runs ensureBridgeDir; with storage still mounted,
        // active becomes true and the next click saves the files.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ThemeUtils.active);
        click();
        assertTrue(bridgeFile(".info").exists());
        assertEquals("1", AppHost.pingback(server, 2, "GET").fields.get("b2"));
    }

    /**
     * Two paths both end with no files and no started activity. With active false and storage
     * unmounted, the click toasts "Storage is not available."; with active forced true, the click
     * toasts that the SD card is not mounted.
     */
    @Test
    public void unmountedStorageShowsToastsAndSavesNothing() {
        start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ThemeUtils.active = false;
        click();
        assertEquals("Storage is not available.", ShadowToast.getTextOfLatestToast());
        // Drops what the first click started, so the null check below only sees the second click.
        shadowOf(activity).clearNextStartedActivities();

        ThemeUtils.active = true;
        click();
        assertTrue(ShadowToast.showedToast("The SD card is not mounted."));
        assertFalse(bridgeFile(".info").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Rows come in list order: Sunset, Forest, Berry. Each row's thumbnail is waited for
     * separately, since images load after the titles.
     */
    @Test
    public void suggestedThemesShowTitlesAndLoadedThumbnails() throws Exception {
        start();
        RecyclerView rows = suggestedRows();
        String[] titles = {"Sunset", "Forest", "Berry"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            View row = rows.getChildAt(i);
            AppHost.idleUntil(() -> AppHost.thumbnailLoaded(row));
            assertTrue(AppHost.thumbnailLoaded(row));
        }
    }

    /**
     * Clicking row 1 stores that theme's id in ThemeData.themeId. It opens the market page for the
     * package built from that id with referrer tapk_suggest, and sends the id itself, not a count,
     * as b13.
     */
    @Test
    public void suggestedThemeClickOpensItsMarketPageAndSendsItsId() throws Exception {
        start();
        suggestedRows().getChildAt(1).performClick();
        assertEquals("1001007802", ThemeData.themeId);
        assertEquals("https://play.google.com/store/apps/details?id=theme.typany.u1001007802&referrer=tapk_suggest",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("1001007802", AppHost.pingback(server, 2, "GET").fields.get("b13"));
    }

    @Test
    public void suggestedThemeClickWithoutMarketShowsToast() throws Exception {
        start();
        // Makes startActivity fail when nothing resolves the intent, which is how the
        // missing-market path is reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        suggestedRows().getChildAt(0).performClick();
        assertEquals("No app store was found.", ShadowToast.getTextOfLatestToast());
        AppHost.pingback(server, 2, "GET"); // the click's pingbacks land before the next test starts
    }

    /**
     * ScreenInfo must report the display's width, height and density exactly, with a delta of 0.
     */
    @Test
    public void screenSizeIsTheDisplays() {
        start();
        ScreenSize size = ScreenInfo.getInstance().getScreenSize();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, size.width, 0);
        assertEquals(metrics.heightPixels, size.height, 0);
        assertEquals(metrics.density, size.density, 0);
    }
}
