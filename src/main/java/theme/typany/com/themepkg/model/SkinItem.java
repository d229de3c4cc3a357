package theme.typany.com.themepkg.model;

/**
 * One row of the suggested-skin list.
 */
public class SkinItem {
    public String title;
    public String imageUrl;
    /**
     * Copied from ThemeInfo.id by MainActivity's handler.
     */
    public String themeId;
}
