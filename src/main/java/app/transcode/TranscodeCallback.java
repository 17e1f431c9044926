/*
 * Callback that receives the output format of each track and every sample written for a track,
 * together with its buffer and codec info.
 */
package app.transcode;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.otaliastudios.transcoder.common.TrackType;

import java.nio.ByteBuffer;

public interface TranscodeCallback {
    void onSampleWritten(TrackType trackType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

    void onTrackFormat(TrackType trackType, MediaFormat mediaFormat);
}
