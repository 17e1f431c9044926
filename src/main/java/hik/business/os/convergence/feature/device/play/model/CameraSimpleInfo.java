/*
 * Describes one camera channel: device identity and credentials, channel numbers, state flags,
 * video quality and proxy device data. Several getters fill in missing values lazily. The password
 * comes from the FetchChannels singleton and is kept, and the user name defaults to "admin" and is
 * kept. The verify code is read from AccountPrefs by device serial on every call and is not kept.
 * The proxy device index is looked up in RepositoryManager by proxy serial and kept once found.
 * toJson exports only the channel name, type, number and ISAPI number.
 */
package hik.business.os.convergence.feature.device.play.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.callback6.AccountPrefs;

import hik.business.os.convergence.component.utils.HiPlayerUtils.VIDEO_QUALITY;
import hik.business.os.convergence.feature.device.play.FetchChannels;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCapacity;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraSimpleInfo implements Serializable {

    private int mChannelType;
    private String mDeviceName;
    private String mDeviceSerial;
    /**
     * These three default to "" rather than null. Their getters test with TextUtils.isEmpty, so a
     * fallback also runs after a setter stores null or "".
     */
    private String mDeviceUserName = "";
    private String mDevicePassword = "";
    private String mDeviceVerifyCode = "";
    private int mCameraNo;
    private String mCameraName;
    private boolean mIsEnable = false;
    private boolean mIsOnline = false;
    private boolean mIsLocal = false;
    private boolean mIsSelected;
    /**
     * -1 means no ISAPI channel number is set. getCurrentChannelId and toJson pass -1 through as
     * is.
     */
    private int mISAPICameraNo = -1;
    //是否是关联在窗口上的通道信息
    private boolean mIsVisibleBindOnWindow;
    /**
     * Boxed, so null means no level has been chosen. getCurrentEzVideoLevel maps null to fluent.
     */
    private Integer mCurrentEzVideoLevel;
    private List<Integer> mSupportVideoQualityList;
    @Nullable private String proxyChannelDevIndex;
    @Deprecated private String proxyDeviceIndex;
    private String proxyDeviceDeceiveVerifyCode;
    private String mProxyDeviceSerial;
    @Nullable private PTZControlCapBean ptzControlCapabilities;

    public CameraSimpleInfo() {
    }

    public String getCameraName() {
        return mCameraName;
    }

    public int getCameraNo() {
        return mCameraNo;
    }

    //zero, analog, digit
    public int getChannelType() {
        return mChannelType;
    }

    /**
     * Both branches yield mISAPICameraNo: a stored 5 returns 5, and the unset -1 returns -1.
     */
    public int getCurrentChannelId() {
        if (mISAPICameraNo != -1) {
            return mISAPICameraNo;
        }
        return -1;
    }

    public VIDEO_QUALITY getCurrentEzVideoLevel() {
        if (mCurrentEzVideoLevel == null) {
            return VIDEO_QUALITY.VIDEO_QUALITY_FLUENT;
        }
        // A stored level that matches no constant's ez value also falls through to fluent below.
        for (VIDEO_QUALITY value : VIDEO_QUALITY.values()) {
            if (value.getEzvalue() == mCurrentEzVideoLevel) {
                return value;
            }
        }
        return VIDEO_QUALITY.VIDEO_QUALITY_FLUENT;
    }

    public String getDeviceName() {
        // A name that is null or empty gives way to the serial, so a device never named shows its
        // serial.
        if (TextUtils.isEmpty(mDeviceName)) {
            return mDeviceSerial;
        }
        return mDeviceName;
    }

    public String getDevicePassword() {
        if (TextUtils.isEmpty(mDevicePassword)) {
            // The fetched password is written back, so later calls skip the lookup. If the fetch
            // also returns an empty value, the lookup runs again on the next call.
            mDevicePassword = FetchChannels.getInstance().getPassword();
        }
        return mDevicePassword;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public String getDeviceUserName() {
        if (TextUtils.isEmpty(mDeviceUserName)) {
            // The default is stored in the field, so it stays in place until setDeviceUserName
            // replaces it.
            mDeviceUserName = "admin";
        }
        return mDeviceUserName;
    }

    public String getDeviceVerifyCode() {
        if (TextUtils.isEmpty(mDeviceVerifyCode)) {
            // The result is not stored, so each call with an empty code reads the preferences
            // again under the current serial.
            return AccountPrefs.getInstance().getDeviceValue(mDeviceSerial);
        } else {
            return mDeviceVerifyCode;
        }
    }

    public int getISAPICameraNo() {
        return mISAPICameraNo;
    }

    @Nullable public String getProxyChannelDevIndex() {
        return proxyChannelDevIndex;
    }

    @Deprecated public String getProxyDeviceDeceiveVerifyCode() {
        return proxyDeviceDeceiveVerifyCode;
    }

    @Deprecated public String getProxyDeviceIndex() {
        // Looked up by mProxyDeviceSerial and kept once found. If the repository has no such
        // device, the field stays empty and the next call tries again.
        if (TextUtils.isEmpty(proxyDeviceIndex)) {
            SiteDeviceModel deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(mProxyDeviceSerial);
            if (deviceInfo != null) {
                proxyDeviceIndex = deviceInfo.getDeviceIndex();
            }
        }
        return proxyDeviceIndex;
    }

    @Deprecated public String getProxyDeviceSerial() {
        return mProxyDeviceSerial;
    }

    @Nullable public PTZControlCapBean getPtzControlCapabilities() {
        return ptzControlCapabilities;
    }

    public List<Integer> getSupportVideoQualityList() {
        return mSupportVideoQualityList;
    }

    /**
     * True when the OBLATIX capability reports either replay speed or quick play as 1. Without
     * cached capability it is false.
     */
    public boolean isOBLATIXDeviceSupportPlaySpeed() {
        // The capability is fetched from the repository on every call, keyed by the device serial.
        OBLATIXDeviceCapacity deviceCap = RepositoryManager.getInstance().getOBLATIXDeviceCapacity(getDeviceSerial());
        if (deviceCap != null) {
            return deviceCap.getSupportReplaySpeed() == 1 || deviceCap.getSupportQuickplayWay() == 1;
        }
        return false;
    }

    public boolean isEnable() {
        return mIsEnable;
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public boolean isOnline() {
        return mIsOnline;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean isVisibleBindOnWindow() {
        return mIsVisibleBindOnWindow;
    }

    public void setCameraName(String cameraName, int cameraType, int index) {
        // Null becomes "", so getCameraName returns a non-null name once this setter has run.
        mCameraName = cameraName == null ? "" : cameraName;
    }

    public void setCameraNo(int mChannelNo) {
        this.mCameraNo = mChannelNo;
    }

    public void setChannelType(int type) {
        mChannelType = type;
    }

    public void setCurrentEzVideoLevel(Integer currentEzVideoLevel) {
        mCurrentEzVideoLevel = currentEzVideoLevel;
    }

    public void setDeviceName(String mCasId) {
        this.mDeviceName = mCasId;
    }

    /**
     * Setting null or "" makes getDevicePassword fetch from FetchChannels again on its next call.
     */
    public void setDevicePassword(String password) {
        this.mDevicePassword = password;
    }

    public void setDeviceSerial(String deviceSerial) {
        mDeviceSerial = deviceSerial;
    }

    public void setDeviceUserName(String userName) {
        this.mDeviceUserName = userName;
    }

    public void setDeviceVerifyCode(String hkcValue) {
        mDeviceVerifyCode = hkcValue;
    }

    public void setEnable(boolean isEnable) {
        this.mIsEnable = isEnable;
    }

    public void setISAPICameraNo(int no) {
        this.mISAPICameraNo = no;
    }

    public void setIsLocal(boolean mLocal) {
        this.mIsLocal = mLocal;
    }

    public void setIsOnline(boolean state) {
        this.mIsOnline = state;
    }

    public void setProxyChannelDevIndex(@Nullable String proxyChannelDevIndex) {
        this.proxyChannelDevIndex = proxyChannelDevIndex;
    }

    public void setProxyDeviceDeceiveVerifyCode(String proxyDeviceDeceiveVerifyCode) {
        this.proxyDeviceDeceiveVerifyCode = proxyDeviceDeceiveVerifyCode;
    }

    public void setProxyDeviceIndex(String proxyDeviceIndex) {
        this.proxyDeviceIndex = proxyDeviceIndex;
    }

    public void setProxyDeviceSerial(String deviceSerial) {
        this.mProxyDeviceSerial = deviceSerial;
    }

    public void setPtzControlCapabilities(@Nullable PTZControlCapBean ptzControlCapabilities) {
        this.ptzControlCapabilities = ptzControlCapabilities;
    }

    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public void setSupportVideoQualityList(List<Integer> supportVideoQualityList) {
        this.mSupportVideoQualityList = supportVideoQualityList;
    }

    public void setVisibleBindOnWindow(boolean visibleBindOnWindow) {
        this.mIsVisibleBindOnWindow = visibleBindOnWindow;
    }

    /**
     * channelName goes through getCameraName, so it is null if no name was ever set.
     * channelISAPINo is -1 when no ISAPI number was assigned, for example {channelNo=2,
     * channelISAPINo=-1}.
     */
    public Map<String, Object> toJson() {
        Map<String, Object> map = new HashMap<>();
        map.put("channelName", getCameraName());
        map.put("channelType", mChannelType);
        map.put("channelNo", mCameraNo);
        map.put("channelISAPINo", mISAPICameraNo);
        return map;
    }
}
