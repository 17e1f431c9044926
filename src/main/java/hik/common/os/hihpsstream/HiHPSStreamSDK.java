package hik.common.os.hihpsstream;

/**
 * Plain stand-in for the HPS stream SDK's entry point (its native library is not in the
 * project): there is no native library to load or set up, so init has nothing to do, and the
 * stand-in writes no log of its own, so the log switch has nothing to turn.
 */
public class HiHPSStreamSDK {

    private HiHPSStreamSDK() {
    }

    public static void init() {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
