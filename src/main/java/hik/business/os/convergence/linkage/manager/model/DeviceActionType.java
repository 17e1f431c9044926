/*
 * Maps each linkage action a device can perform to an integer code and a display text, and answers
 * lookups over that table. The ten-thousands part of a code (code / 10000) is its category, and
 * constants are grouped by it, for example every Camera constant has category 1.
 * getTemplateActionDeviceName, getActionsByType and convertToActionType work on that category.
 * getDescByType and isPtzType compare full codes.
 */
package hik.business.os.convergence.linkage.manager.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * Each description is read from the app's string resources while the enum class initializes, so
 * App.getInstance() must already return a usable instance before any constant is first touched.
 */
public enum DeviceActionType {
    CameraCapture(10001, App.getInstance().getString(R.string.kOSCVGActionEvent10001)),
    CameraRecord(10002, App.getInstance().getString(R.string.kOSCVGActionEvent10002)),
    CameraPreset(10003, App.getInstance().getString(R.string.kOSCVGActionEvent10003)),
    CameraPatrol(10004, App.getInstance().getString(R.string.kOSCVGActionEvent10004)),
    CameraPatternScan(10005, App.getInstance().getString(R.string.kOSCVGActionEvent10005)),
    CameraArm(10006, App.getInstance().getString(R.string.kOSCVGActionEvent10006)),
    CameraDisarm(10007, App.getInstance().getString(R.string.kOSCVGActionEvent10007)),
    CameraEnablePrivacyMask(10008, App.getInstance().getString(R.string.kOSCVGActionEvent10008)),
    CameraDisablePrivacyMask(10009, App.getInstance().getString(R.string.kOSCVGActionEvent10009)),

    AlarmOutAlarmOutput(20001, App.getInstance().getString(R.string.kOSCVGActionEvent20001)),
    AlarmOutArm(20002, App.getInstance().getString(R.string.kOSCVGActionEvent20002)),
    AlarmOutDisarm(20003, App.getInstance().getString(R.string.kOSCVGActionEvent20003)),

    SubSystemArm(30001, App.getInstance().getString(R.string.kOSCVGActionEvent30001)),
    SubSystemAwayArm(30002, App.getInstance().getString(R.string.kOSCVGActionEvent30002)),
    SubSystemDisarm(30003, App.getInstance().getString(R.string.kOSCVGActionEvent30003)),
    SubSystemEmergencyAlert(30004, App.getInstance().getString(R.string.kOSCVGActionEvent30004)),

    DoorOpenDoor(40001, App.getInstance().getString(R.string.kOSCVGActionEvent40001)),
    DoorRemainOpen(40002, App.getInstance().getString(R.string.kOSCVGActionEvent40002)),
    DoorRemainClose(40003, App.getInstance().getString(R.string.kOSCVGActionEvent40003)),

    DoorStationOpenDoor(50001, App.getInstance().getString(R.string.kOSCVGActionEvent50001)),

    AlarmInArm(60001, App.getInstance().getString(R.string.kOSCVGActionEvent60001)),
    AlarmInDisarm(60002, App.getInstance().getString(R.string.kOSCVGActionEvent60002)),
    ;

    DeviceActionType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order and returns the first matching description. A code no
     * constant carries, such as 10010, yields an empty string.
     */
    public static String getDescByType(int type) {
        for (DeviceActionType actionType : DeviceActionType.values()) {
            if (actionType.type == type) {
                return actionType.desc;
            }
        }
        return "";
    }

    /**
     * Picks the device-selection prompt from the category. For 10003 the category is 10003 / 10000
     * = 1 and isPtzType is true, so the PTZ camera prompt is returned, while 10001 gets the video
     * device prompt. Category 5 (DoorStationOpenDoor, 50001) has no case and falls to the generic
     * device prompt, as does any code below 10000.
     */
    public static String getTemplateActionDeviceName(int type) {
        String name = "";
        switch (type / 10000) {
            case 1:
                if (isPtzType(type)) {
                    name = App.getInstance().getString(R.string.kOSCVGSelectPTZCamera);
                } else {
                    name = App.getInstance().getString(R.string.kOSCVGSelectVideoDevice);
                }
                break;
            case 2:
                name = App.getInstance().getString(R.string.kOSCVGSelectAlarmOutput);
                break;
            case 3:
                name = App.getInstance().getString(R.string.kOSCVGSelectAlarmHost);
                break;
            case 4:
                name = App.getInstance().getString(R.string.kOSCVGSelectDoorDevice);
                break;
            case 6:
                name = App.getInstance().getString(R.string.kOSCVGSelectAlarmInput);
                break;
            default:
                name = App.getInstance().getString(R.string.kOSCVGSelectDevice);
        }
        return name;
    }


    /**
     * True only for the preset, patrol and pattern scan codes (10003, 10004, 10005); every other
     * code, including the other camera codes, gives false.
     */
    public static boolean isPtzType(int eventType) {
        if (eventType == DeviceActionType.CameraPreset.getType()
                || eventType == DeviceActionType.CameraPatrol.getType()
                || eventType == DeviceActionType.CameraPatternScan.getType()) {
            return true;
        }
        return false;
    }

    /**
     * Integer division drops the last four digits, so SubSystemDisarm (30003) gives 3.
     */
    public int convertToActionType() {
        return this.type / 10000;
    }

    /**
     * Same division applied to a raw code, so 60002 gives 6.
     */
    public static int convertToActionType(int deviceType){
        return deviceType / 10000;
    }

    /**
     * Full action code; its ten-thousands part is the category that the lookups above rely on.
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
     * Collects, in declaration order, the constants whose category equals actionType, leaving out
     * SubSystemEmergencyAlert, AlarmOutArm and AlarmOutDisarm. For 2 the list holds only
     * AlarmOutAlarmOutput, and for 3 it holds SubSystemArm, SubSystemAwayArm and SubSystemDisarm.
     * An unknown category gives an empty list, never null.
     */
    public static List<DeviceActionType> getActionsByType(int actionType){
        List<DeviceActionType> actions = new ArrayList<>();
        for (DeviceActionType actionType1 : DeviceActionType.values()) {
            if (actionType1.convertToActionType() == actionType) {
                if (DeviceActionType.SubSystemEmergencyAlert != actionType1
                        && DeviceActionType.AlarmOutArm != actionType1
                        && DeviceActionType.AlarmOutDisarm != actionType1) {
                    actions.add(actionType1);
                }
            }
        }
        return actions;
    }

}
