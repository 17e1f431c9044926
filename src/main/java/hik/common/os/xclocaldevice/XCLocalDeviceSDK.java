package hik.common.os.xclocaldevice;

/**
 * Plain stand-in for the local device SDK's entry point (its native library is not in the
 * project): there is no native library to load or set up, so init has nothing to do.
 */
public class XCLocalDeviceSDK {

    private XCLocalDeviceSDK() {
    }

    public static void init() {
    }
}
