/*
 * Describes one device permission request as parsed by Gson: its status, request type, agreement
 * time, validity period and ax2HpcPermission list. The validity text is turned into a
 * PermissionValidityType by matching it against each enum constant's type text, with a forever
 * default. The list getter replaces null with an empty list, so callers can iterate without a null
 * check.
 */
package hik.business.os.convergence.model.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 设备权限
 */
public class DevicePermission implements Serializable {
    @SerializedName("status")
    private int status;//状态 1 待同意 2 已同意 3拒绝 4超时 5已下发待执行 6已下发待取消 7不支持 8直通不支持
    @SerializedName("type")
    private int type;//请求类型 1 报警输出 2 伽马校正 3羽化校正 4：黑电平校正 5：坏点校正
    @SerializedName("agreeTime")
    private long agreeTime;
    @SerializedName("timeType")
    private String timeType;//实际值为 oneHour: 1小时 twoHour:2小时 fourHour：4小时 eightHour:8小时 oneDay 1天： weekDay： 永久：forever
    //ISAPI协议设备权限
    private List<Integer> ax2HpcPermission;

    public long getAgreeTime() {
        return agreeTime;
    }

    @NonNull
    public List<Integer> getAx2HpcPermission() {
        // When the field is null, the returned empty list is immutable, so adding to it throws
        // UnsupportedOperationException. A non-null field is returned as is, so changes to it
        // affect this bean.
        return ax2HpcPermission == null ? Collections.emptyList() : ax2HpcPermission;
    }

    //无此值的情况下，默认设置为永久
    public PermissionValidityType getPermissionValidityType() {
        PermissionValidityType defaultType = PermissionValidityType.FOR_EVER;
        // Null and "" both return FOR_EVER here. Any other text that matches none of the six
        // constants below also falls through to FOR_EVER.
        if (TextUtils.isEmpty(timeType)) {
            return defaultType;
        }
        // The comparison is exact and case-sensitive, so a value differing only in case falls
        // through to the default.
        if (timeType.equals(PermissionValidityType.ONE_HOUR.getType())) {
            return PermissionValidityType.ONE_HOUR;
        } else if (timeType.equals(PermissionValidityType.TWO_HOUR.getType())) {
            return PermissionValidityType.TWO_HOUR;
        } else if (timeType.equals(PermissionValidityType.FOUR_HOUR.getType())) {
            return PermissionValidityType.FOUR_HOUR;
        } else if (timeType.equals(PermissionValidityType.EIGHT_HOUR.getType())) {
            return PermissionValidityType.EIGHT_HOUR;
        } else if (timeType.equals(PermissionValidityType.ONE_DAY.getType())) {
            return PermissionValidityType.ONE_DAY;
        } else if (timeType.equals(PermissionValidityType.WEEK_DAY.getType())) {
            return PermissionValidityType.WEEK_DAY;
        }
        return defaultType;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeType() {
        return timeType;
    }

    public int getType() {
        return type;
    }

    public void setAgreeTime(long agreeTime) {
        this.agreeTime = agreeTime;
    }

    public void setAx2HpcPermission(List<Integer> ax2HpcPermission) {
        this.ax2HpcPermission = ax2HpcPermission;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
