/*
 * Holds a device's login-check data: credentials, check state, SADP address and port, model,
 * category and upgrade fields. The username and password getters fall back to the account
 * ConvergenceManager caches for the device serial when no value has been set. The password
 * fallback only answers if the cached account name equals the current username. Cache results are
 * never written back into the fields.
 */
package hik.business.os.convergence.site.detail.model;

import android.text.TextUtils;

import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.LanDeviceAccountBean;

import java.io.Serializable;

/**
 *  缺席账号viewmodel
 *
 */
public class DetectInfosViewModel implements Serializable {
    private String username;
    private String password;
    /**
     * Stays NORMAL until setDeviceDetectType changes it;
     * DetectAccountResultViewModel.getDefaultModel sets DETECTING instead.
     */
    private DeviceDetectType deviceDetectType = DeviceDetectType.NORMAL;//0 未检测 1 检测中 2 必须升级
    private String deviceSerial;
    private String sadpDeviceIPV4Address;//本地通道网络信息
    private int sadpDeviceHttpPort;
    private String deviceModel;

    /**
     * 升级文件的下载状态
     */
    private int upgradePackageStatus;
    /**
     * 是否支持isapi
     */
    private int supportIsapi;
    private String deviceCategory;

    /**
     * The serial is the key for both cache lookups below and has no setter, so it is fixed once
     * constructed.
     */
    public DetectInfosViewModel(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getUsername() {
        // A null or empty stored name triggers a cache lookup on every call, because the cached
        // name is not stored in the field.
        return TextUtils.isEmpty(username)?getUserNameFromCache():username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        // Example: with no password set, username "admin" and a cached account "admin"/"pw1", this
        // returns "pw1"; with username "guest" it returns "".
        return TextUtils.isEmpty(password)?getPasswordFromCache():password;
    }

    /**
     * 获取本地缓存的账号信息
     */
    private String getUserNameFromCache() {
        String result = "";
        // The lookup is repeated on each call; a missing entry or an entry with a null or empty
        // account both end as "", never null.
        LanDeviceAccountBean.LanAccount localDefaultUserNameAndPassword = ConvergenceManager.getInstance().getLanAccount(deviceSerial);
        if (localDefaultUserNameAndPassword != null) {
            result = localDefaultUserNameAndPassword.getAccount();
        }
        return TextUtils.isEmpty(result)?"":result;
    }

    /**
     * 获取本地缓存的密码信息
     */
    private String getPasswordFromCache() {
        String result = "";
        // The account is fetched again here rather than reused, so one getPassword() call can
        // reach the cache up to three times when username is empty.
        LanDeviceAccountBean.LanAccount localDefaultUserNameAndPassword = ConvergenceManager.getInstance().getLanAccount(deviceSerial);
        if (localDefaultUserNameAndPassword != null) {
            String psw_userName = localDefaultUserNameAndPassword.getAccount();
            String passWord = localDefaultUserNameAndPassword.getPassword();
            // Compares against getUsername(), so a username that comes only from the cache also
            // unlocks the cached password.
            if (!TextUtils.isEmpty(psw_userName) && !TextUtils.isEmpty(getUsername())) {
                // The match is an exact, case-sensitive String.equals.
                if (getUsername().equals(psw_userName)) {
                    result = passWord;
                }
            }
        }
        // A null or empty cached password, like a mismatch, is returned as "".
        return TextUtils.isEmpty(result)?"":result;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDeviceDetectType(DeviceDetectType deviceDetectType) {
        this.deviceDetectType = deviceDetectType;
    }

    public DeviceDetectType getDeviceDetectType() {
        return deviceDetectType;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getSadpDeviceIPV4Address() {
        return sadpDeviceIPV4Address;
    }

    public void setSadpDeviceIPV4Address(String sadpDeviceIPV4Address) {
        this.sadpDeviceIPV4Address = sadpDeviceIPV4Address;
    }

    public int getSadpDeviceHttpPort() {
        return sadpDeviceHttpPort;
    }

    public void setSadpDeviceHttpPort(int sadpDeviceHttpPort) {
        this.sadpDeviceHttpPort = sadpDeviceHttpPort;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getUpgradePackageStatus() {
        return upgradePackageStatus;
    }

    public void setUpgradePackageStatus(int upgradePackageStatus) {
        this.upgradePackageStatus = upgradePackageStatus;
    }

    public int getSupportIsapi() {
        return supportIsapi;
    }

    public void setSupportIsapi(int supportIsapi) {
        this.supportIsapi = supportIsapi;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }
}
