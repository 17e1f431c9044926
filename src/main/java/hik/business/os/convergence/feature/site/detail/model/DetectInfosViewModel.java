/*
 * Holds one row of the device detection list: the device serial, login credentials, detection
 * state, upgrade flags, address data found by a local scan, and type information. Username and
 * password are read lazily: when the field is empty, each getter asks the repository's LAN account
 * cache on every call, and the password is only returned from the cache when the account there
 * matches getUsername(). Subtype, type and configuration permission fall back to an attached
 * SiteDeviceModel when one is set, and to fixed defaults otherwise.
 */
package hik.business.os.convergence.feature.site.detail.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import hik.business.os.convergence.model.bean.LanDeviceAccountBean;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.io.Serializable;

/**
 * 检测列表的model
 */

public class DetectInfosViewModel implements Serializable, ProtocolCapModel, TypedDeviceModel {

    private String deviceSerial;    // 设备序列号
    private String username;        // 设备账号
    private String password;        // 设备密码
    private String deviceName;
    private String deviceModel;
    private DeviceDetectType deviceDetectType = DeviceDetectType.NORMAL; // 一开始全是正常
    private String error;
    private int upgradePackageStatus;
    // sadp检索到的设备信息
    private String sadpDeviceIPV4Address;
    private int sadpDeviceHttpPort;
    private int mustUpgrade;
    private boolean isNvrSupportCloudStorage;
    private boolean isNeedRemoteUpdate;
    private SiteDeviceModel mSiteDeviceModel;
    private int supportOtap;
    /**
     * Boxed so that a value never set can be told apart from zero; the getter reports it as -1.
     */
    private Integer supportIsapi;
    private SiteDeviceCategory deviceCategory;
    /**
     * 设备具体类型
     */
    private SiteDeviceSubType deviceSubType;

    public DetectInfosViewModel(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * Returns an empty string rather than null in every path, whether the cache has no entry, no
     * account, or a different account. Example: username field "b" and cached account "a" give "",
     * even if a cached password exists.
     */
    private String getPasswordFromCache() {
        String account;
        String password;
        LanDeviceAccountBean.LanAccount lanAccount = RepositoryManager.getInstance().getLanDevicePassword(deviceSerial);
        if (lanAccount != null) {
            account = lanAccount.getAccount();
            password = lanAccount.getPassword();
            // This compares with getUsername(), so a username that comes only from the cache also
            // unlocks the cached password.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(getUsername()) || !getUsername().equals(account)) {
                password = "";
            }
        } else {
            password = "";
        }
        // Normalises a null cached password to "".
        return TextUtils.isEmpty(password) ? "" : password;
    }

    /**
     * Returns the cached account or "", never null; no password check is involved.
     */
    private String getUserNameFromCache() {
        String account;
        LanDeviceAccountBean.LanAccount lanAccount = RepositoryManager.getInstance().getLanDevicePassword(deviceSerial);
        if (lanAccount != null) {
            account = lanAccount.getAccount();
        } else {
            account = "";
        }
        return TextUtils.isEmpty(account) ? "" : account;
    }

    @Override
    public SiteDeviceCategory getDeviceCategory() {
        return deviceCategory;
    }

    public DeviceDetectType getDeviceDetectType() {
        return deviceDetectType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    @NonNull
    @Override
    public SiteDeviceSubType getDeviceSubType() {
        // An explicitly set subtype wins over the attached device model, and UNKNOWN is the last
        // fallback, so the NonNull contract holds as long as the attached model's own subtype is
        // not null.
        if (deviceSubType != null) {
            return deviceSubType;
        }
        if (mSiteDeviceModel != null) {
            return mSiteDeviceModel.getDeviceSubType();
        }
        return SiteDeviceSubType.UNKNOWN;
    }

    public String getDeviceType() {
        // Unlike the subtype, this has no local field and depends only on the attached model.
        if (mSiteDeviceModel != null) {
            return mSiteDeviceModel.getDeviceType();
        }
        return "";
    }

    public String getError() {
        return error;
    }

    public int getMustUpgrade() {
        return mustUpgrade;
    }

    public String getPassword() {
        // Only a null or empty stored password triggers the cache lookup; a non-empty value is
        // returned without consulting the cache.
        return TextUtils.isEmpty(password) ? getPasswordFromCache() : password;
    }

    public int getSadpDeviceHttpPort() {
        return sadpDeviceHttpPort;
    }

    public String getSadpDeviceIPV4Address() {
        return sadpDeviceIPV4Address;
    }

    @Override
    public int getSupportIsapi() {
        // Yields -1 until setSupportIsapi has been called.
        return supportIsapi == null ? -1 : supportIsapi;
    }

    @Override
    public int getSupportOtap() {
        return supportOtap;
    }

    public int getUpgradePackageStatus() {
        return upgradePackageStatus;
    }

    public String getUsername() {
        // When the stored username is empty this reads the cache each time, and
        // getPasswordFromCache calls it again, so one password lookup can query the repository
        // twice.
        return TextUtils.isEmpty(username) ? getUserNameFromCache() : username;
    }


    /**
     * 是否具有配置权
     *
     * @return true: 有配置权
     */
    public boolean isConfigPermission() {
        // Without an attached device model the row is treated as having configuration permission.
        if (mSiteDeviceModel != null) {
            return mSiteDeviceModel.hasConfigPermission();
        } else {
            return true;
        }
    }


    public boolean isNvrSupportCloudStorage() {
        return isNvrSupportCloudStorage;
    }

    public void setDeviceCategory(SiteDeviceCategory deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceDetectType(DeviceDetectType deviceDetectType) {
        this.deviceDetectType = deviceDetectType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSubType(SiteDeviceSubType deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMustUpgrade(int mustUpgrade) {
        this.mustUpgrade = mustUpgrade;
    }

    public void setNvrSupportCloudStorage(boolean nvrSupportCloudStorage) {
        isNvrSupportCloudStorage = nvrSupportCloudStorage;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSadpDeviceHttpPort(int sadpDeviceHttpPort) {
        this.sadpDeviceHttpPort = sadpDeviceHttpPort;
    }

    public void setSadpDeviceIPV4Address(String sadpDeviceIPV4Address) {
        this.sadpDeviceIPV4Address = sadpDeviceIPV4Address;
    }

    public void setSiteDeviceModel(SiteDeviceModel siteDeviceModel) {
        mSiteDeviceModel = siteDeviceModel;
    }

    /**
     * Auto-boxes the int, so after any call the null case no longer arises.
     */
    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public void setSupportOtap(int supportOtap) {
        this.supportOtap = supportOtap;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
