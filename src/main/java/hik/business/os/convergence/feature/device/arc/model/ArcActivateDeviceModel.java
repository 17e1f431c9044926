/*
 * Holds one device's data for the ARC activation list and exposes its category and subtype through
 * TypedDeviceModel. The constructor copies the device's identity, online status and permission
 * flags from a SiteDeviceModel. The ARC-side values (apply status, permission values and lists,
 * account number and isup status) keep their defaults until setters fill them. enableArc is the
 * value ArcActivateDeviceAdapter reads to set a row's activation switch when it rebinds with
 * payload 0.
 */
package hik.business.os.convergence.feature.device.arc.model;

import androidx.annotation.NonNull;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.detail.model.TypedDeviceModel;
import hik.business.os.convergence.model.bean.SiteDeviceListBean;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.io.Serializable;
import java.util.List;

/**
 * 布防设备显示类
 */
public class ArcActivateDeviceModel implements TypedDeviceModel, Serializable {

    private SiteDeviceCategory deviceCategory;
    private SiteDeviceSubType deviceSubType;
    private String deviceType;
    private String virtualModel;

    // 设备在场景下的参数
    private String deviceName;
    private String deviceOnlineStatus;
    private String deviceSerial;
    private boolean devops;
    private boolean hasConfigPermission;
    /**
     * This field has no setter, so its value can only come from the SiteDeviceModel passed to the
     * constructor.
     */
    private List<SiteDeviceListBean.DisplayPermission> ax2pageDisplays;

    /**
     * The constructor does not assign applyStatus, permission, the two permission lists or
     * acNumber, so they stay 0 or null until their setters run.
     */
    private int applyStatus;
    private int permission;
    private List<Integer> permissionList;
    private List<Integer> newPermsList;
    private String acNumber;
    private boolean enableArc;

    public String getAcNumber() {
        return acNumber;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public List<SiteDeviceListBean.DisplayPermission> getAx2pageDisplays() {
        return ax2pageDisplays;
    }

    @Override
    @NonNull
    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public String getDeviceOnlineStatus() {
        return deviceOnlineStatus;
    }
    public String getDeviceSerial() {
        return deviceSerial;
    }

    @Override
    @NonNull
    public SiteDeviceSubType getDeviceSubType() {
        return deviceSubType;
    }
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * This returns 0 until setIsUpStatus is called, because the constructor never assigns the
     * field declared at the bottom of the class.
     */
    public int getIsUpStatus() {
        return isUpStatus;
    }

    public List<Integer> getNewPermsList() {
        return newPermsList;
    }

    public int getPermission() {
        return permission;
    }
    public List<Integer> getPermissionList() {
        return permissionList;
    }
    public String getVirtualModel() {
        return virtualModel;
    }
    public boolean isDevops() {
        return devops;
    }
    public boolean isEnableArc() {
        return enableArc;
    }
    public boolean isHasConfigPermission() {
        return hasConfigPermission;
    }
    public void setAcNumber(String acNumber) {
        this.acNumber = acNumber;
    }
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public void setDeviceOnlineStatus(String deviceOnlineStatus) {
        this.deviceOnlineStatus = deviceOnlineStatus;
    }
    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
    public void setDeviceSubType(SiteDeviceSubType deviceSubType) {
        this.deviceSubType = deviceSubType;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public void setDevops(boolean devops) {
        this.devops = devops;
    }
    public void setEnableArc(boolean enableArc) {
        this.enableArc = enableArc;
    }
    public void setHasConfigPermission(boolean hasConfigPermission) {
        this.hasConfigPermission = hasConfigPermission;
    }
    public void setIsUpStatus(int isUpStatus) {
        this.isUpStatus = isUpStatus;
    }
    public void setNewPermsList(List<Integer> newPermsList) {
        this.newPermsList = newPermsList;
    }
    public void setPermission(int permission) {
        this.permission = permission;
    }
    public void setPermissionList(List<Integer> permissionList) {
        this.permissionList = permissionList;
    }
    public void setVirtualModel(String virtualModel) {
        this.virtualModel = virtualModel;
    }

    /**
     * Each source value is read once, here. Later changes to the SiteDeviceModel's values do not
     * reach this model, while ax2pageDisplays keeps the list reference the getter returned, with
     * no copy made here.
     */
    public ArcActivateDeviceModel(SiteDeviceModel siteDeviceModel) {
        this.deviceCategory = siteDeviceModel.getDeviceCategory();
        this.deviceSubType = siteDeviceModel.getDeviceSubType();
        this.deviceType = siteDeviceModel.getDeviceType();
        this.virtualModel = siteDeviceModel.getVirtualModel();
        this.deviceName = siteDeviceModel.getDeviceName();
        this.deviceOnlineStatus = siteDeviceModel.getDeviceOnlineStatus();
        this.deviceSerial = siteDeviceModel.getDeviceSerial();
        this.devops = siteDeviceModel.isDevops();
        this.hasConfigPermission = siteDeviceModel.hasConfigPermission();
        this.ax2pageDisplays = siteDeviceModel.getAx2pageDisplays();
        // Activation always starts off, so a new row's switch shows unchecked until setEnableArc
        // is called.
        this.enableArc = false;
    }

    private int isUpStatus;


}
