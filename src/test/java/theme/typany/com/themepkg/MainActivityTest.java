package theme.typany.com.themepkg;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import theme.typany.u1001007760.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsThemeFromConfigAndDownloadButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Ocean Blue", ((TextView) activity.findViewById(R.id.tv_theme_name)).getText().toString());
        assertEquals("Download", ((TextView) activity.findViewById(R.id.btn_action)).getText().toString());
    }
}
