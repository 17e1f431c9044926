/*
 * Holds the magnet/shock detector settings of one zone, which Gson fills by Java field name inside
 * MagnetShockItemResp, so renaming a field changes the JSON key it reads and writes. Besides plain
 * accessors, it offers a shallow copy, the alarm logic as an and/or switch, and the shock
 * sensitivity as a single string. That string comes from whichever of gear and level is in use.
 * The gear wins whenever shockSensitivityGear is non-null, so the item must be loaded from the
 * device before setShockSensitivityDesc picks the field to write.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum;

import java.util.List;

/**
 * Settings of a magnet/shock detector zone: the primary contact, up to two external contacts,
 * shock and tilt detection, and the common detector options. The shock sensitivity is either a
 * gear (a number) or a level (a name), as the device reports it.
 */
@Keep
public class MagnetShockItem {
    private Boolean magneticEnabled;
    /**
     * Each entry wraps one external contact as {"Input": {...}}, the same type MagneticContactItem
     * uses.
     */
    private List<MagneticContactItem.Input> inputList;
    private Boolean shockDetectionEnabled;
    /**
     * A non-null gear takes precedence over shockSensitivityLevel in all three sensitivity methods
     * below.
     */
    private Integer shockSensitivityGear;
    private String shockSensitivityLevel;
    private Boolean tiltDetectionEnabled;
    private Integer tiltAngle;
    /**
     * Only andMode() reads this; any value other than exactly "and", null included, counts as
     * or-mode.
     */
    private String alarmLogic;
    private Integer sameTriggeredTimeInterval;
    /**
     * The capitalised name is the JSON key Gson uses; getLEDStatus shows null as off.
     */
    private Boolean LEDEnabled;
    private Integer heartBeatInterval;
    private Integer exCommPacketLoss;

    /**
     * A shallow copy: the contacts in inputList are shared with this item.
     */
    public MagnetShockItem copy() {
        // Boolean, Integer and String values can't change, so only inputList links the copy to
        // this item: editing that list or its entries changes both, while setInputList on the copy
        // replaces it for the copy alone.
        MagnetShockItem item = new MagnetShockItem();
        item.magneticEnabled = magneticEnabled;
        item.inputList = inputList;
        item.shockDetectionEnabled = shockDetectionEnabled;
        item.shockSensitivityGear = shockSensitivityGear;
        item.shockSensitivityLevel = shockSensitivityLevel;
        item.tiltDetectionEnabled = tiltDetectionEnabled;
        item.tiltAngle = tiltAngle;
        item.alarmLogic = alarmLogic;
        item.sameTriggeredTimeInterval = sameTriggeredTimeInterval;
        item.LEDEnabled = LEDEnabled;
        item.heartBeatInterval = heartBeatInterval;
        item.exCommPacketLoss = exCommPacketLoss;
        return item;
    }

    /** 与模式：alarmLogic "and". */
    public boolean andMode() {
        // The comparison is null-safe and case-sensitive, so "AND" returns false.
        return "and".equals(alarmLogic);
    }

    /**
     * With setAndModeFalse, this writes only "and" or "or"; a value read from the device stays as
     * it came until one of them is called.
     */
    public void setAndModeTrue() {
        alarmLogic = "and";
    }

    public void setAndModeFalse() {
        alarmLogic = "or";
    }

    /** The raw shock sensitivity: the gear when the device uses gears, else the level. */
    public String getShockSensitivityDesc() {
        // Gear 3 gives "3"; with no gear, the level string comes back unchanged; with neither set,
        // the result is null.
        return shockSensitivityGear != null ? shockSensitivityGear.toString() : shockSensitivityLevel;
    }

    /** Writes the raw value picked for the shock sensitivity into the gear or the level. */
    public void setShockSensitivityDesc(String value) {
        // The branch follows whether a gear is held now, not the form of value: an item with only
        // a level stores "5" as the level. Once the gear is set to null here, later calls take the
        // level branch.
        if (shockSensitivityGear != null) {
            Integer gear = null;
            try {
                // Integer.valueOf takes an optional sign but no spaces or overflow, so "-1" gives
                // -1, while " 3" or "99999999999" throw and leave null.
                gear = value == null ? null : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                // not a number: the gear is cleared, as for a missing value
            }
            shockSensitivityGear = gear;
        } else {
            shockSensitivityLevel = value;
        }
    }

    /** 震动灵敏度的显示文本：档位原样显示，等级显示其名称 */
    public String getShockSensitivityDesc(Context context) {
        if (shockSensitivityGear != null) {
            return shockSensitivityGear.toString();
        }
        // Reached with a null level when neither field is set; SensitivityLevelEnum.getTypeDesc
        // then supplies the text.
        return SensitivityLevelEnum.getTypeDesc(context, shockSensitivityLevel);
    }

    public String getLEDStatus(Context context) {
        // Boolean.TRUE.equals makes a null LEDEnabled read as off.
        return context.getString(Boolean.TRUE.equals(LEDEnabled) ? R.string.ax2_status_on : R.string.ax2_status_off);
    }

    public Boolean getMagneticEnabled() {
        return magneticEnabled;
    }

    public void setMagneticEnabled(Boolean magneticEnabled) {
        this.magneticEnabled = magneticEnabled;
    }

    public List<MagneticContactItem.Input> getInputList() {
        return inputList;
    }

    public void setInputList(List<MagneticContactItem.Input> inputList) {
        this.inputList = inputList;
    }

    public Boolean getShockDetectionEnabled() {
        return shockDetectionEnabled;
    }

    public void setShockDetectionEnabled(Boolean shockDetectionEnabled) {
        this.shockDetectionEnabled = shockDetectionEnabled;
    }

    public Integer getShockSensitivityGear() {
        return shockSensitivityGear;
    }

    public void setShockSensitivityGear(Integer shockSensitivityGear) {
        this.shockSensitivityGear = shockSensitivityGear;
    }

    public String getShockSensitivityLevel() {
        return shockSensitivityLevel;
    }

    public void setShockSensitivityLevel(String shockSensitivityLevel) {
        this.shockSensitivityLevel = shockSensitivityLevel;
    }

    public Boolean getTiltDetectionEnabled() {
        return tiltDetectionEnabled;
    }

    public void setTiltDetectionEnabled(Boolean tiltDetectionEnabled) {
        this.tiltDetectionEnabled = tiltDetectionEnabled;
    }

    public Integer getTiltAngle() {
        return tiltAngle;
    }

    public void setTiltAngle(Integer tiltAngle) {
        this.tiltAngle = tiltAngle;
    }

    public String getAlarmLogic() {
        return alarmLogic;
    }

    public void setAlarmLogic(String alarmLogic) {
        this.alarmLogic = alarmLogic;
    }

    public Integer getSameTriggeredTimeInterval() {
        return sameTriggeredTimeInterval;
    }

    public void setSameTriggeredTimeInterval(Integer sameTriggeredTimeInterval) {
        this.sameTriggeredTimeInterval = sameTriggeredTimeInterval;
    }

    public Boolean getLEDEnabled() {
        return LEDEnabled;
    }

    public void setLEDEnabled(Boolean LEDEnabled) {
        this.LEDEnabled = LEDEnabled;
    }

    public Integer getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public void setHeartBeatInterval(Integer heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public Integer getExCommPacketLoss() {
        return exCommPacketLoss;
    }

    public void setExCommPacketLoss(Integer exCommPacketLoss) {
        this.exCommPacketLoss = exCommPacketLoss;
    }
}
