/*
 * Static table sized to the number of PingbackKeys values. It maps each listed key constant, minus
 * one, to an index from 1 to 7; every other slot stays 0.
 */
package theme.typany.com.themepkg.Utils;

final class RequestModeMap {
    static final int[] modeMap;

    static {
        modeMap = new int[PingbackKeys.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one key skips only that entry
        // and leaves its slot at 0.
        try {
            modeMap[PingbackKeys.KEY_B10 - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeMap[PingbackKeys.KEY_B11 - 1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            modeMap[PingbackKeys.KEY_B2 - 1] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            modeMap[PingbackKeys.KEY_B3 - 1] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            modeMap[PingbackKeys.KEY_B4 - 1] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            modeMap[PingbackKeys.KEY_B5 - 1] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            modeMap[PingbackKeys.KEY_B13 - 1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
