/*
 * Holds entitlement data parsed by Jackson: whether health check and device linkage are enabled, a
 * probation flag, a member type, three time values, and counts of sub-accounts and devices. Each
 * field is bound by its explicit @JsonProperty key, and unknown keys are skipped. No field is
 * derived from another inside this class.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyEnableHealthCheckBean {

    /**
     * The three time values are kept as long, so values past the int range, such as millisecond
     * timestamps, fit; a missing key leaves 0.
     */
    @JsonProperty("dueTime")
    private long dueTime;
    /**
     * Primitive booleans read false when their keys are absent.
     */
    @JsonProperty("enableDeviceLinkage")
    private boolean enableDeviceLinkage;
    @JsonProperty("enableHealthCheck")
    private boolean enableHealthCheck;
    @JsonProperty("expireTime")
    private long expireTime;
    @JsonProperty("memberBuyMaxTime")
    private long memberBuyMaxTime;
    /**
     * A numeric code with no mapping here; a missing key leaves 0, the same as an explicit 0, so
     * the two cannot be told apart.
     */
    @JsonProperty("memberType")
    private int memberType;
    @JsonProperty("probation")
    private boolean probation;
    /**
     * Counts read as 0 when their keys are missing.
     */
    @JsonProperty("subAccountCount")
    private int subAccountCount;
    @JsonProperty("deviceCount")
    private int deviceCount;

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
}
