/*
 * Jackson-bound description of a company's package: two time values, a purchase limit, three
 * feature or trial flags, and counts for devices, sub-accounts and member type. Each field is
 * named by @JsonProperty with the same name as the field and has a plain getter and setter, so a
 * response key maps one-to-one onto a property.
 */
package hik.common.b_os_hpcaccountcapability.model.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the response are ignored, so extra fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyPackageBean {
    /**
     * A key that is absent leaves its field at the Java default, 0 for the numbers and false for
     * the flags, which a caller cannot tell apart from a sent zero or false.
     */
    @JsonProperty("dueTime")
    private long dueTime;

    @JsonProperty("expireTime")
    private long expireTime;

    @JsonProperty("memberBuyMaxTime")
    private long memberBuyMaxTime;

    @JsonProperty("probation")
    private boolean probation;

    @JsonProperty("enableHealthCheck")
    private boolean enableHealthCheck;

    @JsonProperty("enableDeviceLinkage")
    private boolean enableDeviceLinkage;

    @JsonProperty("deviceCount")
    private int deviceCount;

    @JsonProperty("memberType")
    private int memberType;

    @JsonProperty("subAccountCount")
    private int subAccountCount;

    /**
     * Setters and getters come in pairs and hold no logic or range checks.
     */
    public void setEnableDeviceLinkage(boolean enableDeviceLinkage) {
        this.enableDeviceLinkage = enableDeviceLinkage;
    }

    public boolean isEnableDeviceLinkage() {
        return enableDeviceLinkage;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setMemberBuyMaxTime(long memberBuyMaxTime) {
        this.memberBuyMaxTime = memberBuyMaxTime;
    }

    public long getMemberBuyMaxTime() {
        return memberBuyMaxTime;
    }

    public void setProbation(boolean probation) {
        this.probation = probation;
    }

    public boolean isProbation() {
        return probation;
    }

    public void setEnableHealthCheck(boolean enableHealthCheck) {
        this.enableHealthCheck = enableHealthCheck;
    }

    public boolean isEnableHealthCheck() {
        return enableHealthCheck;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setSubAccountCount(int subAccountCount) {
        this.subAccountCount = subAccountCount;
    }

    public int getSubAccountCount() {
        return subAccountCount;
    }
}
