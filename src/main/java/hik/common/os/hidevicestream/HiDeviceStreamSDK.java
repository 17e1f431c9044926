package hik.common.os.hidevicestream;

/**
 * Plain stand-in for the device stream SDK's entry point (its native library is not in the
 * project): there is no native library to load or set up, so init has nothing to do.
 */
public class HiDeviceStreamSDK {

    private HiDeviceStreamSDK() {
    }

    public static void init() {
    }
}
