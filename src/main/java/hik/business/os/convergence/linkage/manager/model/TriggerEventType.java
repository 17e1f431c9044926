/*
 * Maps each event that can trigger a linkage rule to an integer code and a display text. As with
 * actions, code / 10000 yields a category, and codes 1 to 3 have category 0. getDescByType and
 * getTemplateTriggerDeviceName turn a raw code into text, while convertToTriggerType and
 * isNeedSortType classify a code by its category only. Descriptions are read from App string
 * resources once, when the enum class is first initialized, so the App instance must exist by
 * then.
 */
package hik.business.os.convergence.linkage.manager.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * Zone-style events appear in both category 3 (30003 to 30012) and category 4 (40003 to 40012)
 * with the same last digits, for example fire alarm is both 30007 and 40007. These are separate
 * codes, and no lookup here treats them as equal.
 */
public enum TriggerEventType {
    NetworkBroken(1, App.getInstance().getString(R.string.kOSCVGTiggerEvent1)),
    TamperingAlarm(2, App.getInstance().getString(R.string.kOSCVGTiggerEvent2)),
    CallRing(3, App.getInstance().getString(R.string.kOSCVGTiggerEvent3)),
    CameraMotionDetection(10001, App.getInstance().getString(R.string.kOSCVGTiggerEvent10001)),
    CameraFacialDetection(10002, App.getInstance().getString(R.string.kOSCVGTiggerEvent10002)),
    CameraIntrusionDetection(10003, App.getInstance().getString(R.string.kOSCVGTiggerEvent10003)),
    CameraLineCrossingDetection(10004, App.getInstance().getString(R.string.kOSCVGTiggerEvent10004)),

    AlarmInAlarmInput(20001, App.getInstance().getString(R.string.kOSCVGTiggerEvent20001)),

    SubSystemAwayArm(30001, App.getInstance().getString(R.string.kOSCVGTiggerEvent30001)),
    SubSystemDisarm(30002, App.getInstance().getString(R.string.kOSCVGTiggerEvent30002)),
    SubSystemInstantAlarm(30003, App.getInstance().getString(R.string.kOSCVGTiggerEvent30003)),
    SubSystem24HourAnnunciatingZoneAlarm(30004, App.getInstance().getString(R.string.kOSCVGTiggerEvent30004)),
    SubSystemDelayedZoneAlarm(30005, App.getInstance().getString(R.string.kOSCVGTiggerEvent30005)),
    SubSystemInternalDelayedZoneAlarm(30006, App.getInstance().getString(R.string.kOSCVGTiggerEvent30006)),
    SubSystemFireAlarm(30007, App.getInstance().getString(R.string.kOSCVGTiggerEvent30007)),
    SubSystemPerimeterZoneAlarm(30008, App.getInstance().getString(R.string.kOSCVGTiggerEvent30008)),
    SubSystem24HourSilentAlarmZoneAlarm(30009, App.getInstance().getString(R.string.kOSCVGTiggerEvent30009)),
    SubSystem24HourAuxiliaryZoneAlarm(30010, App.getInstance().getString(R.string.kOSCVGTiggerEvent30010)),
    SubSystem24HourShockAlarmZoneAlarm(30011, App.getInstance().getString(R.string.kOSCVGTiggerEvent30011)),
    SubSystemZoneTamperingAlarm(30012, App.getInstance().getString(R.string.kOSCVGTiggerEvent30012)),
    SubSystemStayArm(30013, App.getInstance().getString(R.string.kOSCVGTiggerEvent30013)),
    TriggerEventType30014(30014, App.getInstance().getString(R.string.kOSCVGTiggerEvent30014)),
    TriggerEventType30015(30015, App.getInstance().getString(R.string.kOSCVGTiggerEvent30015)),
    TriggerEventType30016(30016, App.getInstance().getString(R.string.kOSCVGTiggerEvent30016)),
    TriggerEventType30017(30017, App.getInstance().getString(R.string.kOSCVGTiggerEvent30017)),
    TriggerEventType30018(30018, App.getInstance().getString(R.string.kOSCVGTiggerEvent30018)),
    TriggerEventType30019(30019, App.getInstance().getString(R.string.kOSCVGTiggerEvent30019)),

    ZoneInstantAlarm(40003, App.getInstance().getString(R.string.kOSCVGTiggerEvent40003)),
    Zone24HourAnnunciatingZoneAlarm(40004, App.getInstance().getString(R.string.kOSCVGTiggerEvent40004)),
    ZoneDelayedZoneAlarm(40005, App.getInstance().getString(R.string.kOSCVGTiggerEvent40005)),
    ZoneInternalDelayedZoneAlarm(40006, App.getInstance().getString(R.string.kOSCVGTiggerEvent40006)),
    ZoneFireAlarm(40007, App.getInstance().getString(R.string.kOSCVGTiggerEvent40007)),
    ZonePerimeterZoneAlarm(40008, App.getInstance().getString(R.string.kOSCVGTiggerEvent40008)),
    Zone24HourSilentAlarmZoneAlarm(40009, App.getInstance().getString(R.string.kOSCVGTiggerEvent40009)),
    Zone24HourAuxiliaryZoneAlarm(40010, App.getInstance().getString(R.string.kOSCVGTiggerEvent40010)),
    Zone24HourShockAlarmZoneAlarm(40011, App.getInstance().getString(R.string.kOSCVGTiggerEvent40011)),
    ZoneTamperingAlarm(40012, App.getInstance().getString(R.string.kOSCVGTiggerEvent40012)),
    ZoneBypass(40013, App.getInstance().getString(R.string.kOSCVGTiggerEvent40013)),
    ZoneBypassRecovery(40014, App.getInstance().getString(R.string.kOSCVGTiggerEvent40014)),
    TriggerEventType40015(40015, App.getInstance().getString(R.string.kOSCVGTiggerEvent40015)),
    TriggerEventType40016(40016, App.getInstance().getString(R.string.kOSCVGTiggerEvent40016)),
    TriggerEventType40017(40017, App.getInstance().getString(R.string.kOSCVGTiggerEvent40017)),
    TriggerEventType40018(40018, App.getInstance().getString(R.string.kOSCVGTiggerEvent40018)),
    TriggerEventType40019(40019, App.getInstance().getString(R.string.kOSCVGTiggerEvent40019)),
    TriggerEventType40020(40020, App.getInstance().getString(R.string.kOSCVGTiggerEvent40020)),

    DoorForcedEntry(50003, App.getInstance().getString(R.string.kOSCVGTiggerEvent50003)),

    DoorStationCall(60001, App.getInstance().getString(R.string.kOSCVGTiggerEvent60001)),
    DoorStationSwipeCard(60002, App.getInstance().getString(R.string.kOSCVGTiggerEvent60002)),

    //门口机访客机来电(门铃)
    EzvDoorBell(70001, App.getInstance().getString(R.string.kOSCVGTiggerEvent70001));

    TriggerEventType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }


    /**
     * Scans in declaration order and returns the first constant with exactly this code. An unknown
     * code such as 50001 yields an empty string.
     */
    public static String getDescByType(int type) {
        for (TriggerEventType triggerType : TriggerEventType.values()) {
            if (triggerType.type == type) {
                return triggerType.desc;
            }
        }
        return "";
    }

    /**
     * Chooses the device-selection prompt by category. 30014 and 40012 have categories 3 and 4,
     * and both give the alarm host prompt; 70001 gives the door bell prompt. Codes below 10000
     * have category 0 and reach the inner switch on the full code, where 2 gives alarm host, 3
     * gives door bell and 1 gives the generic prompt.
     */
    public static String getTemplateTriggerDeviceName(int type) {
        String name = "";
        switch (type / 10000) {
            case 1:
                name = App.getInstance().getString(R.string.kOSCVGSelectVideoDevice);
                break;
            case 2:
                name = App.getInstance().getString(R.string.kOSCVGSelectAlarmInput);
                break;
            case 3:
            case 4:
                name = App.getInstance().getString(R.string.kOSCVGSelectAlarmHost);
                break;
            case 5:
                name = App.getInstance().getString(R.string.kOSCVGSelectDoorDevice);
                break;
            case 7:
                name = App.getInstance().getString(R.string.kOSCVGSelectDoorBell);
                break;
            // Any category without its own case arrives here. Category 6 (60001, 60002) then
            // matches neither 2 nor 3 in the inner switch and gets the generic prompt, so only the
            // small category-0 codes can hit the inner cases.
            default: {
                switch (type) {
                    case 2:
                        name = App.getInstance().getString(R.string.kOSCVGSelectAlarmHost);
                        break;
                    case 3:
                        name = App.getInstance().getString(R.string.kOSCVGSelectDoorBell);
                        break;
                    default:
                        name = App.getInstance().getString(R.string.kOSCVGSelectDevice);
                        break;
                }
            }
        }
        return name;
    }

    /**
     * 判断是否需要进行排序的类型
     */
    public static boolean isNeedSortType(int triggerType){
        // True only for category 5, which among the constants is DoorForcedEntry (50003); 40012
        // gives 4 and so false.
        return convertToTriggerType(triggerType) == 5;
    }

    /**
     * Full event code; everything derived from it uses integer division by 10000.
     */
    private int type;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 触发设备类型
     */
    public static int convertToTriggerType(int triggerType) {
        // Truncating division, so 30007 gives 3, while NetworkBroken (1), TamperingAlarm (2) and
        // CallRing (3) all give 0.
        return triggerType / 10000;
    }

    public static String getParentTypeDesc(int subType) {
        return "";
    }
}
