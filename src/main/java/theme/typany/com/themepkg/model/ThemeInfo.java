package theme.typany.com.themepkg.model;

/**
 * One theme of the server's theme list, as ThemeListRequest parses it.
 */
public class ThemeInfo {
    public String id;
    public String name;
    /**
     * 0 when the server's size text is not a number.
     */
    public int fileSize;
    public String previewUrl;
    public String type;
    public String downloadUrl;
}
