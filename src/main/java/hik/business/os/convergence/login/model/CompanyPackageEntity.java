/*
 * Holds a company's service-package data as a plain bean that Jackson can fill from JSON. The
 * annotation makes Jackson skip unknown JSON properties instead of failing on them. Each field has
 * one getter and one setter and no other logic. existEnableDevice starts as true and stays true
 * unless the input or a caller sets it to false; every other field starts at zero or false.
 */
package hik.business.os.convergence.login.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyPackageEntity {

    private int deviceCount;
    private long dueTime;
    private boolean enableDeviceLinkage;
    private boolean enableHealthCheck;
    private long expireTime;
    private long memberBuyMaxTime;
    private int memberType;
    private boolean probation;
    private int subAccountCount;
    /*是否存在可用设备*/
    private boolean existEnableDevice = true;

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    /**
     * For boolean fields Jackson takes the property name from the is/set accessor pair, so
     * isEnableDeviceLinkage and setEnableDeviceLinkage bind the JSON key "enableDeviceLinkage";
     * renaming an accessor changes the key that is read.
     */
    public boolean isEnableDeviceLinkage() {
        return enableDeviceLinkage;
    }

    public void setEnableDeviceLinkage(boolean enableDeviceLinkage) {
        this.enableDeviceLinkage = enableDeviceLinkage;
    }

    public boolean isEnableHealthCheck() {
        return enableHealthCheck;
    }

    public void setEnableHealthCheck(boolean enableHealthCheck) {
        this.enableHealthCheck = enableHealthCheck;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getMemberBuyMaxTime() {
        return memberBuyMaxTime;
    }

    public void setMemberBuyMaxTime(long memberBuyMaxTime) {
        this.memberBuyMaxTime = memberBuyMaxTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public boolean isProbation() {
        return probation;
    }

    public void setProbation(boolean probation) {
        this.probation = probation;
    }

    public int getSubAccountCount() {
        return subAccountCount;
    }

    public void setSubAccountCount(int subAccountCount) {
        this.subAccountCount = subAccountCount;
    }

    /**
     * Because the field starts as true, a response that leaves out this key reads as true, not
     * false.
     */
    public boolean isExistEnableDevice() {
        return existEnableDevice;
    }

    public void setExistEnableDevice(boolean existEnableDevice) {
        this.existEnableDevice = existEnableDevice;
    }
}
