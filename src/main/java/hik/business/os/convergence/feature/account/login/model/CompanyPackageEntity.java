/*
 * Holds a company's package settings as a plain bean that Jackson can fill from JSON, skipping
 * unknown properties instead of failing. Each field has a matching getter and setter that store
 * and return the value as given, with no checks or conversion. Keys missing from the input leave
 * the Java defaults of false and zero, except existEnableDevice, which starts true.
 */
package hik.business.os.convergence.feature.account.login.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 企业套餐
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyPackageEntity {
    /**
     * Feature flags that read false until set.
     */
    private boolean enableHealthCheck;
    private boolean enableDeviceLinkage;
    /**
     * Counts are plain ints with no range check, so zero or negative values pass through
     * unchanged.
     */
    private int deviceCount;
    private int memberType;
    private int subAccountCount;
    /**
     * Both times are raw longs with no unit or zone applied here, so every reader must use the
     * same encoding as the source.
     */
    private long dueTime;//待支付套餐的 到期时间
    private long expireTime;//当前套餐 的到期时间
    private boolean probation;
    private long memberBuyMaxTime; //可购买套餐 的时间
    private boolean existEnableDevice = true;//是否存在可用的设备

    public boolean isEnableHealthCheck() {
        return enableHealthCheck;
    }

    public void setEnableHealthCheck(boolean enableHealthCheck) {
        this.enableHealthCheck = enableHealthCheck;
    }

    public boolean isEnableDeviceLinkage() {
        return enableDeviceLinkage;
    }

    public void setEnableDeviceLinkage(boolean enableDeviceLinkage) {
        this.enableDeviceLinkage = enableDeviceLinkage;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getSubAccountCount() {
        return subAccountCount;
    }

    public void setSubAccountCount(int subAccountCount) {
        this.subAccountCount = subAccountCount;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isProbation() {
        return probation;
    }

    public void setProbation(boolean probation) {
        this.probation = probation;
    }

    public long getMemberBuyMaxTime() {
        return memberBuyMaxTime;
    }

    public void setMemberBuyMaxTime(long memberBuyMaxTime) {
        this.memberBuyMaxTime = memberBuyMaxTime;
    }

    /**
     * Returns true on a new instance until a setter or the JSON input supplies false.
     */
    public boolean isExistEnableDevice() {
        return existEnableDevice;
    }

    public void setExistEnableDevice(boolean existEnableDevice) {
        this.existEnableDevice = existEnableDevice;
    }
}
