package ezpm.isapi;

import app.functional.Action2;
import app.strings.MiscUtilsKt;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/**
 * The mode decides how target and callback are cast: every mode expects a File and a
 * MethodChannel.Result.
 */
public final class DeviceLogSaveTask implements Action2 {
    public final int mode;
    public final Object target;
    public final String fileName;
    public final Object callback;

    public DeviceLogSaveTask(int mode, String fileName, Object target, Object callback) {
        this.mode = mode;
        this.target = target;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // modes 0 and 1 (IsapiPlugin.handleLog(fileName), then the Runnable): written against another version of IsapiPlugin, which the current one lacks; nothing builds them
            default: {
                // Reports a saved log file back to the Flutter side
                File file = (File) this.target;
                MethodChannel.Result result = (MethodChannel.Result) this.callback;
                MiscUtilsKt.logFourParts("[device_log_save] save success path=", file.getAbsolutePath(), " fileName=",
                        this.fileName, "F2NChannelPlugin");
                // Completes the pending Flutter call with a null value.
                result.success(null);
                return;
            }
        }
    }
}
