/*
 * Adapts a Kotlin failure callback to a Flutter method-channel reply. When a device log save
 * fails, invoke logs the file path, file name and any error code, then answers the pending
 * MethodChannel.Result with an error.
 */
package hik.business.os.ep2.channel;

import app.strings.MiscUtilsKt;
import ezpm.util3.MiscUtils;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LogSaveFailureHandler implements Function1<Throwable, Unit> {
    public final String fileName;
    public final File logFile;
    public final MethodChannel.Result result;

    public LogSaveFailureHandler(File logFile, String fileName, MethodChannel.Result result) {
        this.logFile = logFile;
        this.fileName = fileName;
        this.result = result;
    }

    @Override
    public Unit invoke(Throwable th) {
        onSaveFailed(th);
        // Function1<Throwable, Unit> requires returning the Unit singleton.
        return Unit.INSTANCE;
    }

    /** Logs the failed device log save and reports the error code back to Flutter. */
    public final void onSaveFailed(Throwable error) {
        // Only a DeviceLogSaveException carries an error code. Any other Throwable, or null
        // (instanceof is false for null), leaves errorCode null, and that null is logged and sent
        // as-is.
        DeviceLogSaveException deviceLogSaveException = error instanceof DeviceLogSaveException ? (DeviceLogSaveException) error : null;
        String errorCode = deviceLogSaveException != null ? deviceLogSaveException.getErrorCode() : null;
        MiscUtils.appendAndLog(MiscUtilsKt.concatAll("[device_log_save] save failed path=", this.logFile.getAbsolutePath(), " fileName=", this.fileName, " errorCode="), errorCode, "F2NChannelPlugin");
        // The code and message are fixed strings, and the device error code travels in the details
        // argument.
        this.result.error("SAVE_LOG_FAILED", "Failed to save device log", errorCode);
    }
}
