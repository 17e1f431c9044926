/*
 * Snapshot of one written sample: its track type plus its size, timestamp and flags taken from a
 * codec buffer info.
 */
package app.transcode;

import android.media.MediaCodec;

import com.otaliastudios.transcoder.common.TrackType;

public final class TrackSample {
    public final int flags;
    public final int size;
    public final long timeUs;
    public final TrackType type;

    /**
     * The three values are copied out at construction, so later changes to the same BufferInfo
     * object do not affect this sample.
     */
    public TrackSample(TrackType trackType, MediaCodec.BufferInfo bufferInfo) {
        this.type = trackType;
        this.size = bufferInfo.size;
        this.timeUs = bufferInfo.presentationTimeUs;
        this.flags = bufferInfo.flags;
    }
}
