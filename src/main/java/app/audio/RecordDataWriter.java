package app.audio;

import com.hikvision.audio.AudioEngineCallBack;

import app.util4.AppLogger;

import java.io.FileOutputStream;

/**
 * Appends each recorded audio chunk to the given file stream.
 */
public final class RecordDataWriter implements AudioEngineCallBack.RecordDataCallBack {
    public final FileOutputStream outputFile;

    public RecordDataWriter(FileOutputStream fileOutputStream) {
        this.outputFile = fileOutputStream;
    }

    @Override
    public final void onRecordDataCallBack(int i, byte[] bArr, int i2) {
        // Logging and write exceptions are printed and swallowed, so they never reach the caller.
        try {
            AppLogger.logDebug("b", "record onRecordDataCallBack  nType: " + i + " data: " + bArr.length + " len: " + i2);
            // Only the first i2 bytes are written; bArr may be longer than the valid data.
            this.outputFile.write(bArr, 0, i2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
