/*
 * Serializable copy of one device record taken from the SDK's EZDeviceInfo, so device data can be
 * stored or passed on as a plain object. The constructor copies the scalar fields and converts the
 * camera and detector lists into CameraInfoFromOblatix and DetectorInfoFromOblatix entries.
 * setCameraInfoListWithOBLATIXDeviceCameraBean can later replace the camera list from a different
 * source. Detectors are turned back into EZDetectorInfo on read, while cameras are returned as
 * stored. The dev-index flag and the two support-ext fields are not set by the constructor.
 */
package hik.business.os.convergence.model.bean.device;

import androidx.annotation.Nullable;

import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCameraBean;
import hik.common.os.ezdevicemgr.openplatform.model.EZCameraInfo;
import hik.common.os.ezdevicemgr.openplatform.model.EZDetectorInfo;
import hik.common.os.ezdevicemgr.openplatform.model.EZDeviceInfo;
import hik.common.os.ezdevicemgr.openplatform.model.EZVideoQualityInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfoFromOblatix implements Serializable {
    /**
     * Must stay fixed for earlier serialized copies to deserialize.
     */
    private static final long serialVersionUID = 4880832655001541924L;

    private long addTime;

    private List<CameraInfoFromOblatix> cameraInfoList;

    private int cameraNum;

    private String category;

    /**
     * Package-private and nullable; the constructor never sets it, so it stays null until
     * assigned, and callers must handle null as well as true and false.
     */
    @Nullable
    Boolean isSupportDevIndex;

    private int defence;

    private List<DetectorInfoFromOblatix> detectorInfoList;

    private int detectorNum;

    private String deviceCover;

    private String deviceName;

    private String deviceSerial;

    private String deviceType;

    private String deviceVersion;

    private int isEncrypt;

    private int status;

    private int supportChannelNums;

    private String supportExtShort;

    private String[] supportExtValues;

    /**
     * A null source leaves every field at its default: 0 for numbers and null for strings, lists
     * and arrays. Counts such as cameraNum are copied as reported and are not checked against the
     * list sizes.
     */
    public DeviceInfoFromOblatix(@Nullable EZDeviceInfo ezDeviceInfo){
        if (ezDeviceInfo != null) {
            setDeviceSerial(ezDeviceInfo.getDeviceSerial());
            setDeviceName(ezDeviceInfo.getDeviceName());
            setDeviceType(ezDeviceInfo.getDeviceType());
            setCategory(ezDeviceInfo.getCategory());
            setAddTime(ezDeviceInfo.getAddTime());
            setStatus(ezDeviceInfo.getStatus());
            setIsEncrypt(ezDeviceInfo.getIsEncrypt());
            setDefence(ezDeviceInfo.getDefence());
            setDeviceVersion(ezDeviceInfo.getDeviceVersion());
            setDeviceCover(ezDeviceInfo.getDeviceCover());
            setCameraNum(ezDeviceInfo.getCameraNum());
            setDetectorNum(ezDeviceInfo.getDetectorNum());
            setSupportChannelNums(ezDeviceInfo.getSupportChannelNums());

            // These setters skip a null list from the source, so the matching field then stays
            // null.
            setCameraInfoList(ezDeviceInfo.getCameraInfoList());
            setDetectorInfoList(ezDeviceInfo.getDetectorInfoList());
        }
    }

    public long getAddTime() {
        return addTime;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object; it is null when
     * no camera list has been set.
     */
    @Nullable
    public List<CameraInfoFromOblatix> getCameraInfoList() {
        return cameraInfoList;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public String getCategory() {
        return category;
    }

    public int getDefence() {
        return defence;
    }

    /**
     * Unlike the camera getter, this converts each stored entry back into a new EZDetectorInfo
     * carrying only the serial. It returns a new list on each call, and an empty list instead of
     * null.
     */
    public List<EZDetectorInfo> getDetectorInfoList() {
        if (detectorInfoList == null) {
            return new ArrayList<>();
        }
        List<EZDetectorInfo> detectorInfoList = new ArrayList<>();
        for (DetectorInfoFromOblatix detectorInfo : this.detectorInfoList) {
            EZDetectorInfo ezDetectorInfo = new EZDetectorInfo();
            ezDetectorInfo.setDetectorSerial(detectorInfo.getDetectorSerial());
            detectorInfoList.add(ezDetectorInfo);
        }
        return detectorInfoList;
    }

    public int getDetectorNum() {
        return detectorNum;
    }

    public String getDeviceCover() {
        return deviceCover;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getStatus() {
        return status;
    }

    public int getSupportChannelNums() {
        return supportChannelNums;
    }

    @Nullable
    public Boolean getSupportDevIndex() {
        return isSupportDevIndex;
    }

    public String getSupportExtShort() {
        return supportExtShort;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getSupportExtValues() {
        return supportExtValues;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Null input is ignored and the previous list is kept. Otherwise the list is replaced
     * wholesale. setCameraInfoListWithOBLATIXDeviceCameraBean does the same, so whichever runs later
     * wins.
     */
    public void setCameraInfoList(List<EZCameraInfo> ezCameraInfoList) {
        if (ezCameraInfoList == null) {
            return;
        }

        List<CameraInfoFromOblatix> tempCameraInfoList = new ArrayList<>();
        for (EZCameraInfo ezCameraInfo : ezCameraInfoList) {
            CameraInfoFromOblatix cameraInfoFromOblatix = new CameraInfoFromOblatix();
            cameraInfoFromOblatix.setDeviceSerial(ezCameraInfo.getDeviceSerial());
            cameraInfoFromOblatix.setCameraNo(ezCameraInfo.getCameraNo());
            cameraInfoFromOblatix.setCameraName(ezCameraInfo.getCameraName());
            cameraInfoFromOblatix.setVideoQualityInfoFromOblatix(ezCameraInfo.getVideoQualityInfos());
            // The level is read from the nested object the SDK camera returns, while the quality
            // list goes through CameraInfoFromOblatix's converting setter.
            cameraInfoFromOblatix.setVideoLevel(ezCameraInfo.getVideoLevel().getVideoLevel());

            tempCameraInfoList.add(cameraInfoFromOblatix);
        }
        this.cameraInfoList = tempCameraInfoList;
    }

    /**
     * Maps channel number and name onto cameraNo and cameraName. As with setCameraInfoList, a null
     * argument keeps the earlier list and a non-null one replaces it.
     */
    public void setCameraInfoListWithOBLATIXDeviceCameraBean(List<OBLATIXDeviceCameraBean> ezCameraInfoList) {
        if (ezCameraInfoList == null) {
            return;
        }

        List<CameraInfoFromOblatix> tempCameraInfoList = new ArrayList<>();
        for (OBLATIXDeviceCameraBean cameraInfo : ezCameraInfoList) {
            CameraInfoFromOblatix cameraInfoFromOblatix = new CameraInfoFromOblatix();
            cameraInfoFromOblatix.setDeviceSerial(cameraInfo.getDeviceSerial());
            cameraInfoFromOblatix.setCameraNo(cameraInfo.getChannelNo());
            cameraInfoFromOblatix.setCameraName(cameraInfo.getChannelName());
            // When the bean brings no quality entries, a single one is built instead: for a bean
            // with video level 2 the list becomes one entry with stream type 1, level 2 and a null
            // name.
            if (cameraInfo.getVideoQualityInfos() == null || cameraInfo.getVideoQualityInfos().isEmpty()) {
                List<EZVideoQualityInfo> videoQualityInfoList = new ArrayList<>();
                EZVideoQualityInfo videoQualityInfo = new EZVideoQualityInfo();
                videoQualityInfo.setStreamType(1);
                videoQualityInfo.setVideoLevel(cameraInfo.getVideoLevel());
                videoQualityInfoList.add(videoQualityInfo);

                cameraInfoFromOblatix.setVideoQualityInfoFromOblatix(videoQualityInfoList);
            } else {
                cameraInfoFromOblatix.setVideoQualityInfoFromOblatix(cameraInfo.getVideoQualityInfos());
            }
            // Sets the camera's own level too, which matches the built entry's level in the empty
            // case above.
            cameraInfoFromOblatix.setVideoLevel(cameraInfo.getVideoLevel());

            tempCameraInfoList.add(cameraInfoFromOblatix);
        }
        this.cameraInfoList = tempCameraInfoList;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    /**
     * Null keeps the earlier detector list; otherwise each SDK detector is reduced to its serial
     * in a new list that replaces the old one.
     */
    public void setDetectorInfoList(List<EZDetectorInfo> ezDetectorInfoList) {
        if (ezDetectorInfoList == null) {
            return;
        }

        List<DetectorInfoFromOblatix> detectorInfoList = new ArrayList<>();
        for (EZDetectorInfo ezDetectorInfo : ezDetectorInfoList) {
            DetectorInfoFromOblatix detectorInfoFromOblatix = new DetectorInfoFromOblatix();
            detectorInfoFromOblatix.setDetectorSerial(ezDetectorInfo.getDetectorSerial());

            detectorInfoList.add(detectorInfoFromOblatix);
        }
        this.detectorInfoList = detectorInfoList;
    }

    public void setDetectorNum(int detectorNum) {
        this.detectorNum = detectorNum;
    }

    public void setDeviceCover(String deviceCover) {
        this.deviceCover = deviceCover;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportChannelNums(int supportChannelNums) {
        this.supportChannelNums = supportChannelNums;
    }

    /**
     * Sets the flag read by getSupportDevIndex; passing null returns it to the unset state.
     */
    public void setSupportDevIndexInfo(@Nullable Boolean isSupportDevIndex) {
        this.isSupportDevIndex = isSupportDevIndex;
    }

    public void setSupportExtShort(String supportExtShort) {
        this.supportExtShort = supportExtShort;
    }

    public void setSupportExtValues(String[] supportExtValues) {
        this.supportExtValues = supportExtValues;
    }
}
