/*
 * Holds one device's upgrade state, estimated time, progress and error text, with two enums that
 * map integer status codes to named states.
 */
package hik.business.os.convergence.feature.site.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 设备升级情况
 */
public class DeviceUpgradeModel {

    /**
     * Gson reads this from the JSON string values "0" to "5" through the SerializedName tags,
     * while from converts the same codes when they arrive as ints.
     */
    public enum StatueType implements Serializable {

        @SerializedName("0")
        UPGRADE_ING(0),//正在升级
        @SerializedName("1")
        UPGRADE_RESTART(1),//升级完成，正在重启
        @SerializedName("2")
        UPGRADE_SUCCESS(2),//升级成功
        @SerializedName("3")
        UPGRADE_FAIL(3),//升级失败
        @SerializedName("4")
        APPOINTMENT_SUCCESSFUL(4),//预约成功
        @SerializedName("5")//未知
        UNKONW(5);

        int status;

        StatueType(int status) {
            this.status = status;
        }

        /**
         * Scans the constants in order and returns the first whose status matches; an unmatched
         * code such as 9 falls back to UNKONW, as does 5.
         */
        public static StatueType from(int mode) {
            for (StatueType value : StatueType.values()) {
                if (value.status == mode) {
                    return value;
                }
            }
            return StatueType.UNKONW;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Has no SerializedName tags, so Gson matches it by constant name; integer codes go through
     * from instead.
     */
    public enum ScheduleStatueEnum implements Serializable {
        NOT_CAN_SCHEDULE(0),//不可预约定时升级
        CAN_SCHEDULE(1),//可以预约定时升级
        ALREADY_SCHEDULED(2),//已预约定时升级
        UNKONW(-1);//未知

        int status;

        ScheduleStatueEnum(int status) {
            this.status = status;
        }

        /**
         * Uses the same lookup as StatueType.from; -1 and any code outside 0 to 2 give UNKONW.
         */
        public static ScheduleStatueEnum from(int mode) {
            for (ScheduleStatueEnum value : ScheduleStatueEnum.values()) {
                if (value.status == mode) {
                    return value;
                }
            }
            return ScheduleStatueEnum.UNKONW;
        }

        public int getStatus() {
            return status;
        }
    }

    private String deviceSerial;
    /**
     * Null until setStatueType is called or a deserializer fills it.
     */
    private StatueType statueType;
    private int estimateTime;
    private int progress;
    private String error;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getError() {
        return error;
    }

    public int getEstimateTime() {
        return estimateTime;
    }

    public int getProgress() {
        return progress;
    }

    public StatueType getStatueType() {
        return statueType;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEstimateTime(int estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatueType(StatueType statueType) {
        this.statueType = statueType;
    }
}
