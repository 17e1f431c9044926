package hik.common.os.playersdk.analyze;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;

import hik.common.os.playersdk.analyze.define.PACKET_INFO_EX;

/**
 * Plain stand-in for the native stream analysis library (not in the project): nothing is decoded,
 * so no file can be opened for analysis. HIKANA_CreateHandleByPath answers Pointer.NULL, which
 * FrameAnalyze reads as "cannot open": no packets, and the default frame interval.
 */
public final class AnalyzeDataLibrary {

    /** Error code reported for a handle that this stand-in never opens. */
    private static final int ERROR_NOT_OPENED = 1;

    private AnalyzeDataLibrary() {
    }

    public static Pointer HIKANA_CreateHandleByPath(NativeLong bufferSize, String filePath) {
        return Pointer.NULL;
    }

    public static int HIKANA_GetOnePacketEx(Pointer handle, PACKET_INFO_EX packet) {
        return ERROR_NOT_OPENED;
    }

    public static int HIKANA_GetLastErrorH(Pointer handle) {
        return ERROR_NOT_OPENED;
    }

    public static void HIKANA_ClearBuffer(Pointer handle) {
    }
}
