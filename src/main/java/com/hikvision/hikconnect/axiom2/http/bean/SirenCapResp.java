package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * What a siren lets the user set (JSON): the allowed name length, volume, subsystems, durations,
 * heartbeat intervals, packet-loss threshold and linked events, the switches it offers (each
 * present when supported), the sirens (by number) whose volume can be set, and the signal and
 * find-me test support. A setting the panel leaves out stays null and is not shown. The fields
 * keep the JSON keys' names.
 */
public class SirenCapResp {
    public RangeResp name;
    public RangeResp volume;
    public List<Integer> supportVolumeIDList;
    public RangeResp subSystemNo;
    public List<Integer> supportZoneIDList;
    public OptionBooleanListResp LEDEnabled;
    public OptionBooleanListResp alarmStrobeFlashEnabled;
    public OptionBooleanListResp tamperEnabled;
    public OptionBooleanListResp disarmTamperEnabled;
    public OptionBooleanListResp tryAlarmEnabled;
    public OptionBooleanListResp buzzEnabled;
    public OptionBooleanListResp buzzerIndicationEnabled;
    public OptionBooleanListResp chimeIndicationEnabled;
    public OptionBooleanListResp intercomEnabled;
    public IndicatorCap ArmAndDisarmIndicatorCfg;
    public OptionNumberListResp heartBeatInterval;
    public RangeResp exCommPacketLoss;
    public RangeResp sounderAlarmDuration;
    public RangeResp intercomDuration;
    public OptionListResp alarmLinkedEventCfg;
    public Boolean isSupportSignalTest;
    public Boolean isSupportFindMe;

    /** The arm/disarm indication switches the siren offers (present when supported). */
    public static class IndicatorCap {
        public OptionBooleanListResp LEDEnabled;
        public OptionBooleanListResp buzzerEnabled;
    }
}
