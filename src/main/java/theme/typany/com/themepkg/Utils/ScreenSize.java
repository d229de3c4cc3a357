/*
 * Plain holder for the display width, height and density that ScreenInfo fills in, linked back to
 * the ScreenInfo that created it.
 */
package theme.typany.com.themepkg.Utils;

public final class ScreenSize {
    final ScreenInfo screenInfo;
    public float width;
    public float height;
    public float density;

    public ScreenSize(ScreenInfo screenInfo) {
        this.screenInfo = screenInfo;
    }
}
