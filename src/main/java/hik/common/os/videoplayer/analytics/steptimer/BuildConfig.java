// The build constant that the Android build generates for this module; this Maven build makes a
// release build, so DEBUG is false.
package hik.common.os.videoplayer.analytics.steptimer;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
