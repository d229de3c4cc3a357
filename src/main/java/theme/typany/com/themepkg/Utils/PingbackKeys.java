package theme.typany.com.themepkg.Utils;

/**
 * Pingback types, 1-based in the order of RequestModeMap; each KEY_Bn is sent as query key bn.
 */
public final class PingbackKeys {
    /**
     * Numbers are 1-based in RequestModeMap's order. Renumbering one moves its events to another
     * counter.
     */
    public static final int KEY_B10 = 1;
    public static final int KEY_B11 = 2;
    public static final int KEY_B2 = 3;
    public static final int KEY_B3 = 4;
    public static final int KEY_B4 = 5;
    public static final int KEY_B5 = 6;
    public static final int KEY_B13 = 7;

    public static final int download = KEY_B2;
    public static final int update = KEY_B3;
    public static final int apply = KEY_B4;
    public static final int SUGGEST_SKIN_CLICK = KEY_B13;

    public static int[] values() {
        return new int[]{KEY_B10, KEY_B11, KEY_B2, KEY_B3, KEY_B4, KEY_B5, KEY_B13};
    }
}
