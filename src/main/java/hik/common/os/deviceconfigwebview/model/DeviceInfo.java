/*
 * Holds the settings that describe one device for the config web view, as a mutable bean filled
 * through setters and read through getters. Device type and web resource type are coupled: each of
 * their setters also overwrites the other field, so whichever is called last decides both. Proxy
 * attachment parameters are kept as a list and can be looked up by channel number. Defaults are an
 * empty device name, the HPP platform, update checking on and skeleton support off; every other
 * reference field starts null.
 */
package hik.common.os.deviceconfigwebview.model;

import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.TransmissionDeviceInfo;

import java.util.List;
import java.util.Locale;

public class DeviceInfo {

    /**
     * Starts as an empty string rather than null, so getDeviceName returns a non-null value until
     * a caller sets null explicitly.
     */
    private String deviceName = "";
    // device serial
    private String deviceSerial;
    // sub device type
    private String subDeviceType;
    // device product model
    private String deviceModel;
    // device type
    private DeviceType deviceType;

    private String deviceVersion;

    private boolean isDvrType;

    private boolean isPreviewEnable;

    private boolean isAgentDevice;
    // platform
    private PlatformType platformType = PlatformType.HPP;
    // extra param
    private String extraParam;
    // TransmissionDeviceInfo
    private TransmissionDeviceInfo transmissionDeviceInfo;
    // device web resource type
    private DeviceWebResourceType deviceWebResourceType;

    /**
     * May stay null, which getProxyAttachParam treats the same as an empty list.
     */
    private List<ProxyAttachmentParam> proxyAttachmentParamList;

    private boolean needCheckUpdate = true;

    private Locale locale;

    private boolean supportSkeleton = false;

    private String themeColor;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public DeviceWebResourceType getDeviceWebResourceType() {
        return deviceWebResourceType;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public Locale getLocale() {
        return locale;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    /**
     * Linear scan in list order that returns the first entry whose current channel number equals
     * channelNo, so with duplicate channel numbers the earlier entry wins. Returns null when the
     * list is null, empty or has no match, so callers must null-check the result.
     */
    public ProxyAttachmentParam getProxyAttachParam(int channelNo) {
        if (null == proxyAttachmentParamList) {
            return null;
        }
        for (ProxyAttachmentParam proxy:proxyAttachmentParamList) {
            if (proxy.getCurrentChannelNo() == channelNo) {
                return proxy;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, possibly null, so changes made through it also change what
     * getProxyAttachParam finds.
     */
    public List<ProxyAttachmentParam> getProxyAttachmentParamList() {
        return proxyAttachmentParamList;
    }

    public String getSubDeviceType() {
        return subDeviceType;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public TransmissionDeviceInfo getTransmissionDeviceInfo() {
        return transmissionDeviceInfo;
    }

    public boolean isAgentDevice() {
        return isAgentDevice;
    }

    public boolean isDvrType() {
        return isDvrType;
    }

    public boolean isNeedCheckUpdate() {
        return needCheckUpdate;
    }

    public boolean isPreviewEnable() {
        return isPreviewEnable;
    }

    public boolean isSupportSkeleton() {
        return supportSkeleton;
    }

    public void setAgentDevice(boolean agentDevice) {
        isAgentDevice = agentDevice;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * Always replaces deviceWebResourceType with a new one built for the Mobile platform and a
     * null third argument. For example, calling setDeviceWebResourceType(x) and then
     * setDeviceType(t) discards x.
     */
    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
        // keep the web resource type in step with the device type (mobile platform)
        deviceWebResourceType = new DeviceWebResourceType(deviceType, Platform.Mobile, null);
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setDeviceWebResourceType(DeviceWebResourceType deviceWebResourceType) {
        // the device type follows the web resource type
        this.deviceType = deviceWebResourceType.getDeviceType();
        this.deviceWebResourceType = deviceWebResourceType;
    }

    public void setDvrType(boolean dvrType) {
        isDvrType = dvrType;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * 是否需要检测更新，默认为 true
     */
    public void setNeedCheckUpdate(boolean needCheckUpdate) {
        this.needCheckUpdate = needCheckUpdate;
    }

    /**
     * Passing null replaces the HPP default with null; the value is not checked.
     */
    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public void setPreviewEnable(boolean previewEnable) {
        isPreviewEnable = previewEnable;
    }

    /**
     * Stored by reference, so later changes the caller makes to this list are seen by
     * getProxyAttachParam.
     */
    public void setProxyAttachmentParamList(List<ProxyAttachmentParam> proxyAttachmentParamList) {
        this.proxyAttachmentParamList = proxyAttachmentParamList;
    }

    public void setSubDeviceType(String subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public void setSupportSkeleton(boolean supportSkeleton) {
        this.supportSkeleton = supportSkeleton;
    }

    /**
     * Stored as given, with no parsing or format check of the colour string.
     */
    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setTransmissionDeviceInfo(TransmissionDeviceInfo transmissionDeviceInfo) {
        this.transmissionDeviceInfo = transmissionDeviceInfo;
    }
}
