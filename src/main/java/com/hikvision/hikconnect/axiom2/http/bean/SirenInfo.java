package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The configuration of one siren: name, serial, whether it is related, its subsystems and linked
 * zones, the events it sounds for, volume and durations, its tamper, buzzer, chime, strobe,
 * intercom and LED switches, the arm/disarm indicators, its colour and the state of an
 * asynchronous add.
 */
public class SirenInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer id;
    public String name;
    public String seq;
    public Boolean related;//是否已关联
    public List<Integer> subSystem;//关联子系统
    public List<Integer> supportLinkageSubSystemList;//可关联子系统
    public List<Integer> linkageZoneID;//联动防区
    public List<Integer> supportZoneIDList;
    public List<String> alarmLinkedEventCfg;
    public Integer volume;
    public Integer sounderAlarmDuration;
    public Integer intercomDuration;
    public Integer heartBeatInterval;//心跳间隔，s
    public Integer exCommPacketLoss;
    public Boolean tamperEnabled;
    public Boolean disarmTamperEnabled;
    public Boolean tryAlarmEnabled;
    public Boolean buzzEnabled;
    public Boolean buzzerIndicationEnabled;
    public Boolean chimeIndicationEnabled;
    public Boolean alarmStrobeFlashEnabled;
    public Boolean intercomEnabled;
    public Boolean LEDEnabled;
    public Integer relatedAccessModuleID;
    public String accessModuleType;
    public AlarmHostStatusResp.IndicatorCfg ArmAndDisarmIndicatorCfg;
    public AlarmHostStatusResp.IndicatorCfg DisarmIndicatorCfg;
    /** The siren's colour, passed on to the settings screen. */
    public String sirenColor;
    /** The state of an asynchronous add, read while the siren is being added. */
    public String status;
    /** Whether the siren supports the signal test and the find-me test (the settings screen's test rows). */
    public Boolean isSupportSignalTest;
    public Boolean isSupportFindMe;
}
