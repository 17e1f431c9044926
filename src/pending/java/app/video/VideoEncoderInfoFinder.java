/*
 * Stateless Finder whose find passes the MIME type straight to VideoEncoderInfoImpl.a and returns
 * that result unchanged.
 */
package app.video;

import androidx.camera.video.internal.encoder.VideoEncoderInfo;
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl;

public final class VideoEncoderInfoFinder implements VideoEncoderInfo.Finder {
    @Override // androidx.camera.video.internal.encoder.VideoEncoderInfo.Finder
    public final VideoEncoderInfo find(String mimeType) {
        return VideoEncoderInfoImpl.a(mimeType);
    }
}
