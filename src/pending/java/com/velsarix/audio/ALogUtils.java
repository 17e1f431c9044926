/*
 * Forwards audio-engine log lines to one replaceable static callback; info drops messages while no
 * callback is set.
 */
package com.velsarix.audio;

public class ALogUtils {
    /**
     * Starts out null and holds one callback at a time, so each call to setLogCallback replaces
     * the previous one.
     */
    private static AudioEngineCallBack.LogCallback callback;

    public static AudioEngineCallBack.LogCallback getLogCallback() {
        return callback;
    }

    public static synchronized void info(String str, String str2) {
        AudioEngineCallBack.LogCallback logCallback = callback;
        if (logCallback != null) {
            logCallback.onLog(str, str2);
        }
    }

    public static void setLogCallback(AudioEngineCallBack.LogCallback logCallback) {
        callback = logCallback;
    }
}
