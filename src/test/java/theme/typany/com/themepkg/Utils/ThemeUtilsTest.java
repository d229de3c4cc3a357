/*
 * Tests two ThemeUtils helpers: writing the .info file into the bridge directory, and building the
 * package name from a theme name.
 */
package theme.typany.com.themepkg.Utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.typany.com.themepkg.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    @Test
    public void infoHoldsIdAndNameWithoutAt() throws Exception {
        AppHost.start();
        ThemeUtils.themeId = "7";
        ThemeUtils.themeName = "Sea@Side";
        ThemeUtils.saveThemeInfo(RuntimeEnvironment.getApplication());
        // "@" is removed from the name, e.g. "Sea@Side" becomes "SeaSide", because it separates id
        // and name in the file.
        assertEquals("7@SeaSide", Files.readString(new File(ThemeUtils.bridgeDir, ".info").toPath()));
    }

    @Test
    public void packageNameIsLowercasedWithoutSpacesOrUnknown() {
        // Lowercases and drops spaces; an empty name becomes "unknown".
        assertEquals("theme.typany.umytheme", ThemeUtils.buildPackageName("My Theme"));
        assertEquals("theme.typany.uunknown", ThemeUtils.buildPackageName(""));
    }
}
