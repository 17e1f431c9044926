/*
 * Static entry point that loads the native libraries and hands the native layer its Java-side
 * helpers. init builds a model bridge, a playback adapter carrying activeInfo and an audio-engine
 * adapter, then passes them to initNative with the app package name and the device API level.
 * setLogEnabled switches both the Java SDKLog flag and native logging.
 */
package hik.common.os.hiplayer.player.sdk;

import android.content.Context;
import android.os.Build;

import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.param.bridge.HiPlayerModelBridge;
import hik.common.os.hiplayer.param.bridge.HiPlayerModelFactory;
import hik.common.os.hiplayer.player.adapter.AndroidAudioEngineAdapter;
import hik.common.os.playersdk.hiplayer.adapter.AndroidPlayM4AdapterForFlutter;

public class HiPlayerSDK {
    private static final String SDK_VERSION = "0.0.20";

    public static String getVersion() {
        return SDK_VERSION;
    }

    public static void init(final Context context, String activeInfo) {
        init(context, true, activeInfo);
    }

    public static void setLogEnabled(boolean enabled) {
        SDKLog.LOG_ENABLED = enabled;
        // This is a native call, so the libraries must already be loaded, as init does; otherwise
        // it throws UnsatisfiedLinkError.
        openLogNative(enabled);
    }

    public static void init(final Context context, boolean enabled, String activeInfo) {
        // With enabled false nothing is loaded here, so initNative works only if the libraries
        // were loaded elsewhere.
        if (enabled) {
            System.loadLibrary("HiPlayerSDK");
            System.loadLibrary("HiPlayerJniSDK");
        }
        initNative(new HiPlayerModelBridge(new HiPlayerModelFactory()),
            new AndroidPlayM4AdapterForFlutter(activeInfo),
            new AndroidAudioEngineAdapter(),
            context.getPackageName(),
            Build.VERSION.SDK_INT);
    }

    private static native void initNative(HiPlayerModelBridge modelBridge, AndroidPlayM4AdapterForFlutter playm4Adapter, AndroidAudioEngineAdapter audioEngineAdapter, String packageName, int version);

    private static native void finiNative();

    private static native void openLogNative(boolean enabled);
}
