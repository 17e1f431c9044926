/*
 * Lists linkage trigger events, each with a numeric code and a label, and groups the codes by
 * category using integer division by 10000. Each label is fetched through App.sInstance.getString
 * once, when the enum class is first initialized. So App.sInstance must exist before any constant
 * is touched, and later resource changes do not reach desc. The static helpers take a raw code and
 * return its label, the device-selection hint for its category, or whether that category needs
 * sorting.
 */
package hik.business.os.convergence.feature.site.linkage.manager.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 联动作业-触发事件枚举值
 *
 */
public enum TriggerEventType {
    /*
     * 系统
     * */
    NetworkBroken(1, App.sInstance.getString(R.string.kOSCVGTiggerEvent1)),
    TamperingAlarm(2, App.sInstance.getString(R.string.kOSCVGTiggerEvent2)),
    CallRing(3, App.sInstance.getString(R.string.kOSCVGTiggerEvent3)),

    /*
     * 摄像机
     * */
    CameraMotionDetection(10001, App.sInstance.getString(R.string.kOSCVGTiggerEvent10001)),
    CameraFacialDetection(10002, App.sInstance.getString(R.string.kOSCVGTiggerEvent10002)),
    CameraIntrusionDetection(10003, App.sInstance.getString(R.string.kOSCVGTiggerEvent10003)),
    CameraLineCrossingDetection(10004, App.sInstance.getString(R.string.kOSCVGTiggerEvent10004)),

    /*
     * 报警输入
     * */
    AlarmInAlarmInput(20001, App.sInstance.getString(R.string.kOSCVGTiggerEvent20001)),

    /*
     * 子系统
     * */
    SubSystemAwayArm(30001, App.sInstance.getString(R.string.kOSCVGTiggerEvent30001)),
    SubSystemDisarm(30002, App.sInstance.getString(R.string.kOSCVGTiggerEvent30002)),
    SubSystemInstantAlarm(30003, App.sInstance.getString(R.string.kOSCVGTiggerEvent30003)),
    SubSystem24HourAnnunciatingZoneAlarm(30004, App.sInstance.getString(R.string.kOSCVGTiggerEvent30004)),
    SubSystemDelayedZoneAlarm(30005, App.sInstance.getString(R.string.kOSCVGTiggerEvent30005)),
    SubSystemInternalDelayedZoneAlarm(30006, App.sInstance.getString(R.string.kOSCVGTiggerEvent30006)),
    SubSystemFireAlarm(30007, App.sInstance.getString(R.string.kOSCVGTiggerEvent30007)),
    SubSystemPerimeterZoneAlarm(30008, App.sInstance.getString(R.string.kOSCVGTiggerEvent30008)),
    SubSystem24HourSilentAlarmZoneAlarm(30009, App.sInstance.getString(R.string.kOSCVGTiggerEvent30009)),
    SubSystem24HourAuxiliaryZoneAlarm(30010, App.sInstance.getString(R.string.kOSCVGTiggerEvent30010)),
    SubSystem24HourShockAlarmZoneAlarm(30011, App.sInstance.getString(R.string.kOSCVGTiggerEvent30011)),
    SubSystemZoneTamperingAlarm(30012, App.sInstance.getString(R.string.kOSCVGTiggerEvent30012)),
    SubSystemStayArm(30013, App.sInstance.getString(R.string.kOSCVGTiggerEvent30013)),
    TriggerEventType30014(30014, App.sInstance.getString(R.string.kOSCVGTiggerEvent30014)),
    TriggerEventType30015(30015, App.sInstance.getString(R.string.kOSCVGTiggerEvent30015)),
    TriggerEventType30016(30016, App.sInstance.getString(R.string.kOSCVGTiggerEvent30016)),
    TriggerEventType30017(30017, App.sInstance.getString(R.string.kOSCVGTiggerEvent30017)),
    TriggerEventType30018(30018, App.sInstance.getString(R.string.kOSCVGTiggerEvent30018)),
    TriggerEventType30019(30019, App.sInstance.getString(R.string.kOSCVGTiggerEvent30019)),

    /*
     * 防区
     * */
    ZoneInstantAlarm(40003, App.sInstance.getString(R.string.kOSCVGTiggerEvent40003)),
    Zone24HourAnnunciatingZoneAlarm(40004, App.sInstance.getString(R.string.kOSCVGTiggerEvent40004)),
    ZoneDelayedZoneAlarm(40005, App.sInstance.getString(R.string.kOSCVGTiggerEvent40005)),
    ZoneInternalDelayedZoneAlarm(40006, App.sInstance.getString(R.string.kOSCVGTiggerEvent40006)),
    ZoneFireAlarm(40007, App.sInstance.getString(R.string.kOSCVGTiggerEvent40007)),
    ZonePerimeterZoneAlarm(40008, App.sInstance.getString(R.string.kOSCVGTiggerEvent40008)),
    Zone24HourSilentAlarmZoneAlarm(40009, App.sInstance.getString(R.string.kOSCVGTiggerEvent40009)),
    Zone24HourAuxiliaryZoneAlarm(40010, App.sInstance.getString(R.string.kOSCVGTiggerEvent40010)),
    Zone24HourShockAlarmZoneAlarm(40011, App.sInstance.getString(R.string.kOSCVGTiggerEvent40011)),
    ZoneTamperingAlarm(40012, App.sInstance.getString(R.string.kOSCVGTiggerEvent40012)),
    ZoneBypass(40013, App.sInstance.getString(R.string.kOSCVGTiggerEvent40013)),
    ZoneBypassRecovery(40014, App.sInstance.getString(R.string.kOSCVGTiggerEvent40014)),
    TriggerEventType40015(40015, App.sInstance.getString(R.string.kOSCVGTiggerEvent40015)),
    TriggerEventType40016(40016, App.sInstance.getString(R.string.kOSCVGTiggerEvent40016)),
    TriggerEventType40017(40017, App.sInstance.getString(R.string.kOSCVGTiggerEvent40017)),
    TriggerEventType40018(40018, App.sInstance.getString(R.string.kOSCVGTiggerEvent40018)),
    TriggerEventType40019(40019, App.sInstance.getString(R.string.kOSCVGTiggerEvent40019)),
    TriggerEventType40020(40020, App.sInstance.getString(R.string.kOSCVGTiggerEvent40020)),

    /*
     * 门禁
     * */
    DoorForcedEntry(50003, App.sInstance.getString(R.string.kOSCVGTiggerEvent50003)),
    DoorOpenNormal(55012, App.sInstance.getString(R.string.kOSCVGTiggerEvent55012)),

    /*
     * 可视对讲
     * */
    DoorStationCall(60001, App.sInstance.getString(R.string.kOSCVGTiggerEvent60001)),
    DoorStationSwipeCard(60002, App.sInstance.getString(R.string.kOSCVGTiggerEvent60002)),

    /*
     * 门铃触发事件
     * */
    EzvDoorBell(70001,App.sInstance.getString(R.string.kOSCVGTiggerEvent70001));

    /**
     * Event code. The system events 1 to 3 fall in category 0, and every other code carries its
     * category in the ten-thousands digit.
     */
    private int type;
    /**
     * Label text resolved during class initialization and stored as a plain string.
     */
    private String desc;

    TriggerEventType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 除以10000，商为类型
     */
    public static int convertToTriggerType(int triggerType) {
        // For example, 55012 / 10000 = 5, and 3 / 10000 = 0.
        return triggerType / 10000;
    }

    /**
     * 根据触发事件类型获取描述
     */
    public static String getDescByType(int triggerType) {
        // Linear scan over every constant. An unknown code returns the empty string, not null.
        for (TriggerEventType type : TriggerEventType.values()) {
            if (type.type == triggerType) {
                return type.desc;
            }
        }
        return "";
    }

    /*
    大类描述，始终返回空字符串
     */
    public static String getParentTypeDesc(int triggerType) {
        // The argument is ignored, and the result is always the empty string.
        return "";
    }

    /**
     * 获取触发事件设备提示名称
     */
    public static String getTemplateTriggerDeviceName(int trigger) {
        // The category is decided first. Only within category 0 does the exact code pick the hint.
        int type = convertToTriggerType(trigger);
        switch (type) {
            case 0:
                // Category 0 covers codes 0 to 9999. Code 2 maps to the alarm host hint, 3 to the
                // door bell hint, and 1 or any other code to the generic hint.
                switch (trigger) {
                    case 2:
                        return App.sInstance.getString(R.string.kOSCVGSelectAlarmHost);
                    case 3:
                        return App.sInstance.getString(R.string.kOSCVGSelectDoorBell);
                    default:
                        return App.sInstance.getString(R.string.kOSCVGSelectDevice);
                }
            case 1:
                return App.sInstance.getString(R.string.kOSCVGSelectVideoDevice);
            case 2:
                return App.sInstance.getString(R.string.kOSCVGSelectAlarmInput);
            // Categories 3 and 4 (subsystem and zone events) share the alarm host hint.
            case 3:
            case 4:
                return App.sInstance.getString(R.string.kOSCVGSelectAlarmHost);
            // Category 5 covers both 50003 and 55012, because both divide to 5.
            case 5:
                return App.sInstance.getString(R.string.kOSCVGSelectDoorDevice);
            case 7:
                return App.sInstance.getString(R.string.kOSCVGSelectDoorBell);
            // Category 6 (60001, 60002) has no case here, so it gets the generic hint. So does any
            // quotient above 7, such as one from 80000.
            default:
                return App.sInstance.getString(R.string.kOSCVGSelectDevice);
        }
    }

    /**
     * 是否需要对类型进行排序
     */
    public static boolean isNeedSortType(int triggerType){
        // True only when the quotient is 5, which among the constants means 50003 and 55012. For
        // example, 55012 gives 5 and true, while 60001 gives 6 and false.
        return  TriggerEventType.convertToTriggerType(triggerType) == 5;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
