package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * What a magnet and shock detector zone supports: its zone types, magnetic, shock and tilt
 * detection switches, alarm logics (AND mode), LED switch, heartbeat intervals, offline packet
 * loss range, external inputs (as a magnetic contact's), shock sensitivity gears (or, without
 * them, levels), tilt angles, the interval between two triggers and the test actions.
 */
@Keep
public class MagnetShockCap {
    private OptionListResp supportZoneType;
    private OptionBooleanListResp magneticEnabled;
    private OptionBooleanListResp shockDetectionEnabled;
    private OptionBooleanListResp tiltDetectionEnabled;
    private OptionListResp alarmLogic;
    @SerializedName("LEDEnabled")
    private OptionBooleanListResp lEDEnabled;
    private OptionNumberListResp heartBeatInterval;
    private RangeResp exCommPacketLoss;
    @SerializedName("InputList")
    private MagneticContactCap.InputList inputList;
    private OptionNumberListResp shockSensitivityGear;
    private OptionListResp shockSensitivityLevel;
    private OptionNumberListResp tiltAngle;
    private OptionNumberListResp sameTriggeredTimeInterval;
    private Boolean isSupportSignalTest;
    private Boolean isSupportZoneTest;
    private Boolean isSupportFindMe;

    public OptionListResp getSupportZoneType() {
        return supportZoneType;
    }

    public OptionBooleanListResp getMagneticEnabled() {
        return magneticEnabled;
    }

    public OptionBooleanListResp getShockDetectionEnabled() {
        return shockDetectionEnabled;
    }

    public OptionBooleanListResp getTiltDetectionEnabled() {
        return tiltDetectionEnabled;
    }

    public OptionListResp getAlarmLogic() {
        return alarmLogic;
    }

    public OptionBooleanListResp getLEDEnabled() {
        return lEDEnabled;
    }

    public OptionNumberListResp getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public RangeResp getExCommPacketLoss() {
        return exCommPacketLoss;
    }

    public MagneticContactCap.InputList getInputList() {
        return inputList;
    }

    public OptionNumberListResp getShockSensitivityGear() {
        return shockSensitivityGear;
    }

    public OptionListResp getShockSensitivityLevel() {
        return shockSensitivityLevel;
    }

    public OptionNumberListResp getTiltAngle() {
        return tiltAngle;
    }

    public OptionNumberListResp getSameTriggeredTimeInterval() {
        return sameTriggeredTimeInterval;
    }

    public Boolean isSupportSignalTest() {
        return isSupportSignalTest;
    }

    public Boolean isSupportZoneTest() {
        return isSupportZoneTest;
    }

    public Boolean isSupportFindMe() {
        return isSupportFindMe;
    }
}
