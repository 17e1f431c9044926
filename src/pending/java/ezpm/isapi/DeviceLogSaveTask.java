package ezpm.isapi;

import app.functional.Action2;
import app.strings.MiscUtilsKt;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/**
 * The mode decides how target and callback are cast. Modes 0 and 1 expect an IsapiPlugin and a
 * Runnable; any other mode expects a File and a MethodChannel.Result.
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
            case 0: {
                IsapiPlugin plugin = (IsapiPlugin) this.target;
                Runnable next = (Runnable) this.callback;
                // The follow-up Runnable only runs after handleLog returns, and it is skipped if
                // handleLog throws.
                plugin.handleLog(this.fileName);
                next.run();
                return;
            }
            case 1: {
                IsapiPlugin plugin = (IsapiPlugin) this.target;
                Runnable next = (Runnable) this.callback;
                plugin.handleLog(this.fileName);
                next.run();
                return;
            }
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
