/*
 * Serializable snapshot of one camera channel: owning device serial, channel number and name,
 * current video level, optional proxy index and PTZ capabilities, and a list of per-stream
 * qualities. DeviceInfoFromOblatix fills it from either SDK camera records or
 * OBLATIXDeviceCameraBean. Quality entries arrive as EZVideoQualityInfo through the setter and are
 * stored and handed out only as VideoQualityInfoFromOblatix copies.
 */
package hik.business.os.convergence.model.bean.device;

import androidx.annotation.Nullable;

import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.common.os.ezdevicemgr.openplatform.model.EZVideoQualityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraInfoFromOblatix implements Serializable {
    /**
     * Kept fixed so that instances serialized earlier still read back; changing it makes that old
     * data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8513294662387676437L;

    private String cameraName;

    private int cameraNo;

    private String deviceSerial;

    /**
     * Backs getProxyChannelDevIndex and setProxyChannelDevIndex despite its name, and stays null
     * until that setter runs.
     */
    @Nullable
    private String setProxyChannelDevIndex;

    /**
     * Java serialization of this object needs this value to be Serializable whenever it is
     * non-null.
     */
    @Nullable
    private PTZControlCapBean ptzControlCapabilities;

    private int videoLevel = 0;

    private List<VideoQualityInfoFromOblatix> videoQualityInfoList;

    public String getCameraName() {
        return cameraName;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    @Nullable
    public String getProxyChannelDevIndex() {
        return setProxyChannelDevIndex;
    }

    @Nullable
    public PTZControlCapBean getPtzControlCapabilities() {
        return ptzControlCapabilities;
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    /**
     * Builds a fresh list of fresh copies on each call, so changing the returned list or its
     * entries leaves the stored state alone; with nothing stored the result is an empty list,
     * never null.
     */
    public ArrayList<VideoQualityInfoFromOblatix> getVideoQualityInfoFromOblatix() {
        ArrayList<VideoQualityInfoFromOblatix> videoQualityInfoList = new ArrayList<>();
        if (this.videoQualityInfoList != null) {
            for (VideoQualityInfoFromOblatix qualityInfo : this.videoQualityInfoList) {
                VideoQualityInfoFromOblatix videoQualityInfoFromOblatix = new VideoQualityInfoFromOblatix();
                videoQualityInfoFromOblatix.setVideoQualityName(qualityInfo.getVideoQualityName());
                videoQualityInfoFromOblatix.setVideoLevel(qualityInfo.getVideoLevel());
                videoQualityInfoFromOblatix.setStreamType(qualityInfo.getStreamType());

                videoQualityInfoList.add(videoQualityInfoFromOblatix);
            }
        }
        return videoQualityInfoList;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setProxyChannelDevIndex(@Nullable String setProxyChannelDevIndex) {
        this.setProxyChannelDevIndex = setProxyChannelDevIndex;
    }

    public void setPtzControlCapabilities(@Nullable PTZControlCapBean ptzControlCapabilities) {
        this.ptzControlCapabilities = ptzControlCapabilities;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    /**
     * Converts the SDK entries field by field into serializable copies and replaces the stored
     * list; a null argument is ignored and keeps the earlier list, while an empty one clears it.
     */
    public void setVideoQualityInfoFromOblatix(List<EZVideoQualityInfo> videoQualityInfoList) {
        if (videoQualityInfoList == null) {
            return;
        }

        List<VideoQualityInfoFromOblatix> tempQualityInfoList = new ArrayList<>();
        for (EZVideoQualityInfo qualityInfo : videoQualityInfoList) {
            VideoQualityInfoFromOblatix videoQualityInfoFromOblatix = new VideoQualityInfoFromOblatix();
            videoQualityInfoFromOblatix.setVideoQualityName(qualityInfo.getVideoQualityName());
            videoQualityInfoFromOblatix.setVideoLevel(qualityInfo.getVideoLevel());
            videoQualityInfoFromOblatix.setStreamType(qualityInfo.getStreamType());

            tempQualityInfoList.add(videoQualityInfoFromOblatix);
        }
        this.videoQualityInfoList = tempQualityInfoList;
    }

}
