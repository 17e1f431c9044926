/*
 * Streams recorded audio to a file: each record callback from the audio engine writes its chunk to
 * the given output stream in the order the callbacks arrive.
 */
package app.audio;

import com.hikvision.audio.AudioEngineCallBack;

import app.util4.AppLogger;

import java.io.FileOutputStream;

public final class RecordDataWriter implements AudioEngineCallBack.RecordDataCallBack {
    public final FileOutputStream outputFile;

    public RecordDataWriter(FileOutputStream fileOutputStream) {
        this.outputFile = fileOutputStream;
    }

    @Override
    public final void onRecordDataCallBack(int dataType, byte[] data, int size) {
        try {
            AppLogger.logDebug("b", "record onRecordDataCallBack  nType: " + dataType + " data: " + data.length + " len: " + size);
            // Only the first size bytes are written; data may be longer than the valid data.
            this.outputFile.write(data, 0, size);
        } catch (Exception e) {
            // A failed write is only printed, so the callback returns normally and nothing here
            // stops the recording.
            e.printStackTrace();
        }
    }
}
