/*
 * Holds what a device search returned for one device, mostly as plain fields with getters and
 * setters. Two derived objects are built lazily from these fields and cached in transient fields.
 * getDeviceModel hands this object to DeviceModel, and getDeviceSupport parses supportExt into a
 * long-based or map-based support object. Setting supportExt clears the support cache so the next
 * call rebuilds it. getDisplayName asks the located entry service whether to replace the stored
 * name.
 */
package hik.common.os.deviceaccess.entry.device.search;

import androidx.annotation.Keep;

import ezpm.service.ServiceLocator;

import hik.common.os.deviceaccess.entry.device.ability.DeviceLongSupport;
import hik.common.os.deviceaccess.entry.device.ability.DeviceMapSupport;
import hik.common.os.deviceaccess.entry.device.ability.DeviceSupport;
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel;
import hik.common.os.deviceaccess.entry.device.service.IDeviceAccessEntryService;

import java.io.Serializable;

/**
 * 搜索到的设备的信息
 */
@Keep
public class SearchDeviceInfo implements Serializable {
    /**
     * 设备随机码
     */
    String randomCode;
    String deviceCategory;

    String deviceSubCategory;

    /**
     * 通道数
     */
    int availableChannelCount;
    String confuseContact;
    int crossRegional;
    String defaultPicPath;
    /**
     * 全设备序列号
     */
    String fullSerial;
    int isOldVn;
    String model;
    String releaseVersion;
    String subSerial;
    String supportCloud;
    String supportExt;
    /**
     * 是否支持WIFI
     */
    int supportWifi;
    int status;

    /**
     * 版本
     */
    String version;

    /**
     * A cache filled on the first getDeviceModel call. Because it is transient, Java serialization
     * skips it, so a deserialized copy rebuilds it on its next call.
     */
    private transient DeviceModel innerDeviceModel;

    /**
     * A cache filled on the first getDeviceSupport call and cleared by setSupportExt. Being
     * transient, it is also rebuilt after deserialization.
     */
    private transient DeviceSupport innerDeviceSupport;

    String displayName;

    String devicePreUrl;

    public int getAvailableChannelCount() {
        return availableChannelCount;
    }

    public String getConfuseContact() {
        return confuseContact;
    }

    public int getCrossRegional() {
        return crossRegional;
    }

    public String getDefaultPicPath() {
        return defaultPicPath;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * longAbility only takes effect on the call that builds the cache. For example,
     * getDeviceModel(true) followed by getDeviceModel(false) returns the model built with true
     * both times.
     */
    public DeviceModel getDeviceModel(boolean longAbility){
        if (innerDeviceModel == null){
            innerDeviceModel = DeviceModel.getDeviceModelFromSearch(this, longAbility);
        }
        return innerDeviceModel;
    }

    public String getDevicePreUrl() {
        return devicePreUrl;
    }

    public String getDeviceSubCategory() {
        return deviceSubCategory;
    }

    /**
     * Like getDeviceModel, the flag picks DeviceLongSupport or DeviceMapSupport only on the first
     * build. A later call with the other flag still returns the cached instance until
     * setSupportExt resets it.
     */
    public DeviceSupport getDeviceSupport(boolean longAbility) {
        if (innerDeviceSupport == null) {
            if (longAbility) {
                innerDeviceSupport = new DeviceLongSupport(supportExt);
            } else {
                innerDeviceSupport = new DeviceMapSupport(supportExt);
            }
        }
        return innerDeviceSupport;
    }

    /**
     * The raw displayName is returned when no IDeviceAccessEntryService is registered, or when
     * isHCPLts() is false. Otherwise the service derives the name from the stored name, the full
     * serial and the model.
     */
    public String getDisplayName() {
        IDeviceAccessEntryService entryService = ServiceLocator.getService(IDeviceAccessEntryService.class);
        if (entryService != null && entryService.isHCPLts()) {
            return entryService.getLtsDisplayName(displayName, fullSerial, model);
        }
        return displayName;
    }

    public String getFullSerial() {
        return fullSerial;
    }

    public int getIsOldVn() {
        return isOldVn;
    }

    public String getModel() {
        return model;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public String getReleaseVersion() {
        return releaseVersion;
    }

    public int getStatus() {
        return status;
    }

    public String getSubSerial() {
        return subSerial;
    }

    public String getSupportCloud() {
        return supportCloud;
    }

    public String getSupportExt() {
        return supportExt;
    }

    public int getSupportWifi() {
        return supportWifi;
    }

    public String getVersion() {
        return version;
    }

    public void setAvailableChannelCount(int availableChannelCount) {
        this.availableChannelCount = availableChannelCount;
    }

    public void setConfuseContact(String confuseContact) {
        this.confuseContact = confuseContact;
    }

    public void setCrossRegional(int crossRegional) {
        this.crossRegional = crossRegional;
    }

    public void setDefaultPicPath(String defaultPicPath) {
        this.defaultPicPath = defaultPicPath;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDevicePreUrl(String devicePreUrl) {
        this.devicePreUrl = devicePreUrl;
    }

    public void setDeviceSubCategory(String deviceSubCategory) {
        this.deviceSubCategory = deviceSubCategory;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFullSerial(String fullSerial) {
        this.fullSerial = fullSerial;
    }

    public void setIsOldVn(int isOldVn) {
        this.isOldVn = isOldVn;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public void setReleaseVersion(String releaseVersion) {
        this.releaseVersion = releaseVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubSerial(String subSerial) {
        this.subSerial = subSerial;
    }

    public void setSupportCloud(String supportCloud) {
        this.supportCloud = supportCloud;
    }

    public void setSupportExt(String supportExt) {
        this.supportExt = supportExt;
        // Drops the cached support object so the next getDeviceSupport call parses the new string.
        // Without this, callers would keep seeing abilities from the old value.
        innerDeviceSupport = null;
    }

    public void setSupportWifi(int supportWifi) {
        this.supportWifi = supportWifi;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
