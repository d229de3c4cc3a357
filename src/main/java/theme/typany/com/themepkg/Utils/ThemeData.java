/*
 * Shared theme state: a static theme id and resource base URL, plus a per-instance theme list.
 */
package theme.typany.com.themepkg.Utils;

import java.util.List;

public final class ThemeData {
    public static String themeId = "";
    public static String baseUrl;
    List themes;
}
