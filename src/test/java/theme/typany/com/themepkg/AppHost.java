package theme.typany.com.themepkg;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import theme.typany.com.themepkg.Utils.PingbackManager;
import theme.typany.com.themepkg.Utils.ThemeUtils;
import theme.typany.u1001007760.R;

/**
 * The host's part for tests and the start: the server stand-in behind the proxy setting, mounted
 * storage, the theme's lib files where an installer puts them, and no state left from an earlier run.
 */
public final class AppHost {
    private static ThemeServer server;

    /**
     * One server is kept across tests. Each start clears its requests and its failing path.
     */
    public static ThemeServer start() throws Exception {
        if (server == null) {
            server = new ThemeServer();
        }
        server.proxy();
        server.requests.clear();
        server.failing = "";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The bridge dir sits under the external storage set as mounted just above.
        ThemeUtils.bridgeDir = Environment.getExternalStorageDirectory() + "/Typany/Bridge";
        // Dropping the singleton makes each test get a fresh PingbackManager with zeroed counters.
        java.lang.reflect.Field instance = PingbackManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        // The theme's .so files go in the app's lib dir; the download test compares skin.ssf with
        // one of them.
        Path lib = Paths.get(RuntimeEnvironment.getApplication().getFilesDir().getParent(), "lib");
        Files.createDirectories(lib);
        for (File so : new File("src/main/jniLibs/armeabi-v7a").listFiles()) {
            Files.copy(so.toPath(), lib.resolve(so.getName()), StandardCopyOption.REPLACE_EXISTING);
        }
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms give the ten-second cap, with an early exit once done holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Runs tasks posted during the last check. It also runs when the cap was hit, so callers
        // must still assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A loaded thumbnail is a 140 px wide bitmap from the server, not the skin_default placeholder. */
    public static boolean thumbnailLoaded(View row) {
        Drawable drawable = ((ImageView) row.findViewById(R.id.iv_skin)).getDrawable();
        // Only server bitmaps are 140 px wide, which tells them apart from the placeholder.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 140;
    }

    /** Runs the main looper until the server has count pingbacks; returns the first with method. */
    public static ThemeServer.Request pingback(ThemeServer server, int count, String method) throws InterruptedException {
        // count covers requests of any method. Null comes back when none has the method.
        idleUntil(() -> server.requests.size() >= count);
        return server.requests.stream().filter(r -> r.method.equals(method)).findFirst().orElse(null);
    }
}
