/*
 * Starts MainActivity under Robolectric after AppHost resets the host. It runs the main looper
 * until the suggested rows and their thumbnails arrive, or ten seconds pass. It then prints the
 * theme name, intro, preview size, button text and each row's title with the state of its
 * thumbnail.
 */
package theme.typany.com.themepkg;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import theme.typany.u1001007760.R;

/**
 * The start: MainActivity under Robolectric against the server stand-in; prints what the screen
 * shows. Run with: mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void start() throws Exception {
        // Must run before the activity is built, so storage, bridge path, lib files and the
        // pingback singleton are ready.
        AppHost.start();
        // setup() takes the activity through create, start and resume, so onCreate has queued the
        // theme list request.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_suggest);
        // Waits until at least one row exists and every row shows a 140 px bitmap. If ten seconds
        // pass first, it prints whatever state it has.
        AppHost.idleUntil(() -> rows.getChildCount() > 0 && loadedThumbnails(rows) == rows.getChildCount());

        Drawable preview = ((ImageView) activity.findViewById(R.id.iv_preview)).getDrawable();
        System.out.println("Theme name:  " + text(activity, R.id.tv_theme_name));
        System.out.println("Theme intro: " + text(activity, R.id.tv_theme_intro));
        // A view without a drawable is printed as "none"; otherwise the size is shown as width x
        // height, e.g. "140x200".
        System.out.println("Preview:     " + (preview == null ? "none" : preview.getIntrinsicWidth() + "x" + preview.getIntrinsicHeight()));
        System.out.println("Button:      " + text(activity, R.id.btn_action) + " - " + text(activity, R.id.tv_action_desc));
        System.out.println("Suggested themes: " + rows.getChildCount());
        // Only rows attached as child views are counted and printed, not every item the adapter
        // holds.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_title)).getText()
                    + ": thumbnail " + (AppHost.thumbnailLoaded(row) ? "loaded" : "not loaded (skin_default)"));
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the attached rows whose thumbnail is loaded; the wait above compares this with the
     * row count.
     */
    private static int loadedThumbnails(RecyclerView rows) {
        int loaded = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            loaded += AppHost.thumbnailLoaded(rows.getChildAt(i)) ? 1 : 0;
        }
        return loaded;
    }
}
