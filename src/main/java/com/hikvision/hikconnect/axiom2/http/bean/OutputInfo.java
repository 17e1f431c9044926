package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of one output (relay) of the panel or of an output module: its name, what it
 * is linked to, and for each scenario (arm, disarm, alarm, clear alarm, fault, manual, schedule)
 * how the relay acts.
 */
public class OutputInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Integer id;
    public String name;
    public Integer address;
    public Boolean related;//是否已关联
    public Integer outputModuleNo;//所属输出模块
    public Integer modifiedOutputNo;//修改后的输出号
    public Integer relatedAccessModuleID;//关联门禁模块
    public String accessModuleType;
    public String linkage;//联动类型
    public List<Integer> zoneEvent;//联动防区
    public List<String> minorType;//联动事件类型
    public List<Integer> subSystem;//关联子系统
    public List<Integer> supportLinkageSubSystemList;//可关联子系统
    public List<Integer> notRelatedOutputNo;
    public Boolean durationConstOutputEnable;//持续输出
    public Integer duration;//输出时长，s
    public List<String> scenarioType;//联动场景
    public OutputScenarioConfig armCfg;
    public OutputScenarioConfig disarmCfg;
    public OutputScenarioConfig alarmCfg;
    public OutputScenarioConfig clearAlarmCfg;
    public OutputScenarioConfig faultCfg;
    public OutputScenarioConfig manualCfg;
    public List<ScheduleCfg> scheduleCfg;
    public String originalStatus;//原始状态（常开/常闭）
    public Integer moduleChannel;//模块通道号 (the output's channel on its module)

    /**
     * A deep copy: the lists and scenario configs are copied too, so edits on the copy leave this
     * object unchanged.
     */
    public OutputInfo copy() {
        OutputInfo copy = new OutputInfo();
        copy.id = id;
        copy.name = name;
        copy.address = address;
        copy.related = related;
        copy.outputModuleNo = outputModuleNo;
        copy.modifiedOutputNo = modifiedOutputNo;
        copy.relatedAccessModuleID = relatedAccessModuleID;
        copy.accessModuleType = accessModuleType;
        copy.linkage = linkage;
        copy.zoneEvent = copyList(zoneEvent);
        copy.minorType = copyList(minorType);
        copy.subSystem = copyList(subSystem);
        copy.supportLinkageSubSystemList = copyList(supportLinkageSubSystemList);
        copy.notRelatedOutputNo = copyList(notRelatedOutputNo);
        copy.durationConstOutputEnable = durationConstOutputEnable;
        copy.duration = duration;
        copy.scenarioType = copyList(scenarioType);
        copy.armCfg = armCfg == null ? null : armCfg.copy();
        copy.disarmCfg = disarmCfg == null ? null : disarmCfg.copy();
        copy.alarmCfg = alarmCfg == null ? null : alarmCfg.copy();
        copy.clearAlarmCfg = clearAlarmCfg == null ? null : clearAlarmCfg.copy();
        copy.faultCfg = faultCfg == null ? null : faultCfg.copy();
        copy.manualCfg = manualCfg == null ? null : manualCfg.copy();
        copy.originalStatus = originalStatus;
        copy.moduleChannel = moduleChannel;
        if (scheduleCfg != null) {
            copy.scheduleCfg = new ArrayList<>();
            for (ScheduleCfg cfg : scheduleCfg) {
                copy.scheduleCfg.add(cfg == null ? null : cfg.copy());
            }
        }
        return copy;
    }

    private static <T> List<T> copyList(List<T> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * How the relay acts in one scenario, and for the arm, alarm and fault scenarios which events
     * trigger it.
     */
    public static class OutputScenarioConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        public String relayMode;//继电器模式
        public Integer pulseDuration;//脉冲时长，s
        public String contactStatus;//触点状态
        public List<String> armType;//布防类型
        public List<String> alarmType;//报警类型
        public String alarmLogic;//组合逻辑："and"
        public List<Integer> associateZoneCfg;//联动防区
        public List<Integer> linkageChannelID;//联动通道
        public List<String> faultType;//故障类型

        public OutputScenarioConfig copy() {
            OutputScenarioConfig copy = new OutputScenarioConfig();
            copy.relayMode = relayMode;
            copy.pulseDuration = pulseDuration;
            copy.contactStatus = contactStatus;
            copy.armType = copyList(armType);
            copy.alarmType = copyList(alarmType);
            copy.alarmLogic = alarmLogic;
            copy.associateZoneCfg = copyList(associateZoneCfg);
            copy.linkageChannelID = copyList(linkageChannelID);
            copy.faultType = copyList(faultType);
            return copy;
        }
    }

    /**
     * One schedule entry of the schedule scenario.
     */
    public static class ScheduleCfg implements Serializable {
        private static final long serialVersionUID = 1L;

        public TimeSegment timeSegment;

        public ScheduleCfg copy() {
            ScheduleCfg copy = new ScheduleCfg();
            copy.timeSegment = timeSegment == null ? null : timeSegment.copy();
            return copy;
        }
    }

    /**
     * A daily time segment (HH:mm) and the contact status the relay holds in it.
     */
    public static class TimeSegment implements Serializable {
        private static final long serialVersionUID = 1L;

        public Boolean enabled;
        public String beginTime;
        public String endTime;
        public String contactStatus;

        public TimeSegment copy() {
            TimeSegment copy = new TimeSegment();
            copy.enabled = enabled;
            copy.beginTime = beginTime;
            copy.endTime = endTime;
            copy.contactStatus = contactStatus;
            return copy;
        }
    }
}
