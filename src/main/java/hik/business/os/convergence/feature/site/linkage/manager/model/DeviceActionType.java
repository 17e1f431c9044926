/*
 * Maps each linkage action code to a localized label and groups the codes by device category,
 * using integer division by 10000. Each constant stores its numeric code and a string resource id.
 * getDesc resolves that resource through App.sInstance each time it is called. The static helpers
 * take a raw code and either find its constant and label, or work out its category to choose the
 * device-selection hint for that action.
 */
package hik.business.os.convergence.feature.site.linkage.manager.model;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 联动动作枚举值
 *
 */
public enum DeviceActionType {
    /*
     * 摄像机动作
     * */
    CameraCapture(10001, R.string.kOSCVGActionEvent10001),
    CameraRecord(10002, R.string.kOSCVGActionEvent10002),
    CameraPreset(10003, R.string.kOSCVGActionEvent10003),
    CameraPatrol(10004, R.string.kOSCVGActionEvent10004),
    CameraPatternScan(10005, R.string.kOSCVGActionEvent10005),
    CameraArm(10006, R.string.kOSCVGActionEvent10006),
    CameraDisarm(10007, R.string.kOSCVGActionEvent10007),
    CameraEnablePrivacyMask(10008, R.string.kOSCVGActionEvent10008),
    CameraDisablePrivacyMask(10009, R.string.kOSCVGActionEvent10009),

    /*
     * 报警输出动作
     * */
    AlarmOutAlarmOutput(20001, R.string.kOSCVGActionEvent20001),
    AlarmOutArm(20002, R.string.kOSCVGActionEvent20002),
    AlarmOutDisarm(20003, R.string.kOSCVGActionEvent20003),

    /*
     * 子系统动作
     * */
    SubSystemArm(30001, R.string.kOSCVGActionEvent30001),
    SubSystemAwayArm(30002, R.string.kOSCVGActionEvent30002),
    SubSystemDisarm(30003, R.string.kOSCVGActionEvent30003),
    SubSystemEmergencyAlert(30004, R.string.kOSCVGActionEvent30004),

    /*
     * 门禁动作
     * */
    DoorOpenDoor(40001, R.string.kOSCVGActionEvent40001),
    DoorRemainOpen(40002, R.string.kOSCVGActionEvent40002),
    DoorRemainClose(40003, R.string.kOSCVGActionEvent40003),

    /*
     * 可视对讲动作
     * */
    DoorStationOpenDoor(50001, R.string.kOSCVGActionEvent50001),

    /*
     * 报警输入动作
     * */
    AlarmInArm(60001, R.string.kOSCVGActionEvent60001),
    AlarmInDisarm(60002, R.string.kOSCVGActionEvent60002);


    /**
     * String resource id; it is only turned into text when getDesc runs, not when the enum is
     * initialized.
     */
    private final int descRes;
    /**
     * Numeric action code. Its quotient by 10000 is the category that the static helpers below
     * switch on.
     */
    private final int deviceAction;

    DeviceActionType(int deviceAction, int descRes) {
        this.deviceAction = deviceAction;
        this.descRes = descRes;
    }

    /**
     * 除以10000，商为类型
     */
    public static int convertToActionType(int deviceAction) {
        // Integer division drops the last four digits. For example, 10003 gives 1 and 60002 gives
        // 6, while any code below 10000 gives 0.
        return deviceAction / 10000;
    }

    /**
     * 根据动作获取描述
     */
    public static String getDescByAction(int deviceAction) {
        // Linear scan over every constant. An unknown code falls through to the empty string, not
        // null, so callers can display the result directly.
        for (DeviceActionType type : DeviceActionType.values()) {
            if (type.deviceAction == deviceAction) {
                return type.getDesc();
            }
        }
        return "";
    }

    public String getDesc() {
        return App.sInstance.getString(descRes);
    }

    public int getDeviceAction() {
        return deviceAction;
    }

    /**
     * 获取动作设备提示名称
     */
    public static String getTemplateSelectDeviceTipsByAction(int action) {
        // For 10003 the category is 1 and isPtzType is true, so the PTZ camera hint is returned.
        // 10001 is also category 1 but not PTZ, so it gets the video device hint. Category 5
        // (50001) has no case and reaches the generic default.
        int actionType = convertToActionType(action);
        switch (actionType) {
            case 1:
                if (DeviceActionType.isPtzType(action)) {
                    return App.sInstance.getString(R.string.kOSCVGSelectPTZCamera);
                }
                return App.sInstance.getString(R.string.kOSCVGSelectVideoDevice);
            case 2:
                return App.sInstance.getString(R.string.kOSCVGSelectAlarmOutput);
            case 3:
                return App.sInstance.getString(R.string.kOSCVGSelectAlarmHost);
            case 4:
                return App.sInstance.getString(R.string.kOSCVGSelectDoorDevice);
            case 6:
                return App.sInstance.getString(R.string.kOSCVGSelectAlarmInput);
            default:
                return App.sInstance.getString(R.string.kOSCVGSelectDevice);
        }
    }

    /**
     * 是否为PTZ控制
     */
    public static boolean isPtzType(int action){
        // True only for the preset, patrol and pattern-scan codes, 10003 to 10005. The codes are
        // read from the constants, so changing their numbers keeps this check in step.
        return action == CameraPreset.getDeviceAction()
                || action == CameraPatrol.getDeviceAction()
                || action == CameraPatternScan.getDeviceAction();
    }
}
