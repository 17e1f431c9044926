/*
 * Receives log callbacks from the native format-conversion library and passes level, message
 * pointer and length unchanged to FCTool.onNativeLog.
 */
package ezpm.logcallback;

import com.sun.jna.Pointer;

import hik.common.os.playersdk.formatconvert.FCTool;
import hik.common.os.playersdk.formatconvert.FormatConversionInterfaceExLibrary;

public final class FcLogForwarder implements FormatConversionInterfaceExLibrary.fTLogCallBack {
    @Override
    public final void apply(int level, Pointer msg, int len) {
        FCTool.onNativeLog(level, msg, len);
    }
}
