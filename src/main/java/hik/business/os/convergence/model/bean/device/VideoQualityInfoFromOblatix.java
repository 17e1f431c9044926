package hik.business.os.convergence.model.bean.device;

import java.io.Serializable;

/**
 * Serializable per-stream quality entry. CameraInfoFromOblatix builds it field by field from
 * EZVideoQualityInfo and copies it again on every read.
 */
public class VideoQualityInfoFromOblatix implements Serializable {
    private static final long serialVersionUID = 4404798954593976354L;

    private int streamType;

    private int videoLevel;

    private String videoQualityName;

    public int getStreamType() {
        return streamType;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public String getVideoQualityName() {
        return videoQualityName;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public void setVideoQualityName(String videoQualityName) {
        this.videoQualityName = videoQualityName;
    }
}
