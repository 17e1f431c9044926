/*
 * Holds an authorization record from JSON, made up of an agree time, a status, a type and a
 * timeType string. It also turns timeType into a PermissionValidityType. getPermissionValidityType
 * holds the only logic; every other member is a plain accessor.
 */
package hik.business.os.convergence.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.event.rule.model.PermissionValidityType;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DevicePermission implements Serializable {

    /**
     * 授权时间戳
     */
    @JsonProperty("agreeTime")
    private long agreeTime;
    /**
     * 授权状态
     */
    @JsonProperty("status")
    private int status;

    /**
     * The raw text form of the validity period; it is kept as received and is interpreted only by
     * getPermissionValidityType.
     */
    @JsonProperty("timeType")
    private String timeType;

    @JsonProperty("type")
    private int type;

    public long getAgreeTime() {
        return agreeTime;
    }

    public void setAgreeTime(long agreeTime) {
        this.agreeTime = agreeTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    //获取授权类型的方法
    public PermissionValidityType getPermissionValidityType() {
        // Defaults to FOR_EVER, so a null, empty or unrecognized timeType all yield FOR_EVER.
        PermissionValidityType permissionValidityType = PermissionValidityType.FOR_EVER;
        if (TextUtils.isEmpty(timeType)) {
            return permissionValidityType;
        }
        // An exact, case-sensitive match against each constant's getType string, in order. For
        // example, a timeType equal to TWO_HOUR.getType() fails the first test and returns
        // TWO_HOUR. Any text that matches none of the four falls through to FOR_EVER.
        if (timeType.equals(PermissionValidityType.ONE_HOUR.getType())) {
            permissionValidityType = PermissionValidityType.ONE_HOUR;
        } else if (timeType.equals(PermissionValidityType.TWO_HOUR.getType())) {
            permissionValidityType = PermissionValidityType.TWO_HOUR;
        } else if (timeType.equals(PermissionValidityType.FOUR_HOUR.getType())) {
            permissionValidityType = PermissionValidityType.FOUR_HOUR;
        } else if (timeType.equals(PermissionValidityType.EIGHT_HOUR.getType())) {
            permissionValidityType = PermissionValidityType.EIGHT_HOUR;
        }
        return permissionValidityType;
    }
    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
