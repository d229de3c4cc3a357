/*
 * Holds the two request-mode constants, single (1) and multi (2), also gathered in a private
 * array.
 */
package theme.typany.com.themepkg.Utils;

public final class RequestMode {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    private static final int[] MODES = new int[]{MODE_SINGLE, MODE_MULTI};

    protected RequestMode() {
    }
}
