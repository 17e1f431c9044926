/*
 * Holds the description of one Wi-Fi access point: its model, numeric category, name, MAC, serial
 * number, a cloud flag and the BSSIDs it may broadcast on its bands. It is a plain mutable holder
 * with no checks. RoamTestConfig keeps a list of these as the APs under test, and the event
 * holders attach one to describe the current AP.
 */
package cloud.quaroro.roam.test.model;

import java.util.List;

/**
 * wiFi Ap的信息
 */
public class ApDeviceInfo {
    /**
     * ap 的型号
     */
    private String model;
    /**
     * ap的类型
     */
    private int apCategory;
    /**
     * ap 的 名字
     */
    private String apName;
    /**
     * ap 的MAC
     */
    private String mac;
    /**
     * ap 的序列号
     */
    private String sn;
    /**
     * 是否是云AP
     */
    private boolean isCloudAp;
    /**
     * AP的多个频段的bssid
     */
    private List<String> possibleBssids;

    public int getApCategory() {
        return apCategory;
    }

    public String getApName() {
        return apName;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; it is
     * null until setPossibleBssids is called.
     */
    public List<String> getPossibleBssids() {
        return possibleBssids;
    }

    public String getSn() {
        return sn;
    }

    public boolean isCloudAp() {
        return isCloudAp;
    }

    public void setApCategory(int apCategory) {
        this.apCategory = apCategory;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setCloudAp(boolean cloudAp) {
        isCloudAp = cloudAp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPossibleBssids(List<String> possibleBssids) {
        this.possibleBssids = possibleBssids;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
