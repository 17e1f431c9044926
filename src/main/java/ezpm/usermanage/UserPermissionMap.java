/*
 * Builds, once at class load, an int array indexed by UserPermissionEnum ordinal that assigns case
 * numbers 1 to 27 to the listed permission constants. The first twelve entries use the same
 * numbers as the permission table in UserLevelPermissionMap. Entries 13 to 27 extend it with
 * alarm, tamper, status, operation and video permissions. A lookup is table[permission.ordinal()],
 * which gives 0 for a constant not named here or missing at runtime.
 */
package ezpm.usermanage;

import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum;

// Ordinal-to-case table for switches over UserPermissionEnum.
public abstract class UserPermissionMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Length is values().length, so each ordinal indexes safely and unlisted permissions
        // default to 0.
        int[] is = new int[UserPermissionEnum.values().length];
        // A separate try around each assignment keeps one missing constant from skipping every
        // later entry; its NoSuchFieldError is ignored and that slot stays 0.
        try {
            is[UserPermissionEnum.LOG_STATE_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.DISARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.ARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PARAM_CONFIG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.ZONE_BY_PASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.ALARM_OUTPUT_UPLOAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.RESTART_SHUTDOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.ZONE_BY_PASS_RESET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.operateOutputs.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.RESTORE_TAMPER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.RESTORE_CONFIRM_ALARM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.SUBSYS_MANAGEMENT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Numbers from 13 on exist only in this table; the permission table in
        // UserLevelPermissionMap stops at 12.
        try {
            is[UserPermissionEnum.ADD_LOCAL_USER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.ZONE_ALARM.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.EXT_DEV_TAMPER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PANEL_TAMPER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PANIC_ALARM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.MEDICAL_ALARM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // For example, FIRE_ALARM yields 19, so a lookup on FIRE_ALARM.ordinal() returns 19.
        try {
            is[UserPermissionEnum.FIRE_ALARM.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PANEL_POWER_STATUS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PANEL_COMMUNICATE_STATUS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.ZONE_STATUS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.EXT_DEV_STATUS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.SMART_ALARM.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PANEL_OPERATION.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.PIRCAM_VIDEO.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPermissionEnum.IPC_VIDEO.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all 27 attempts, so readers see a fully built array.
        $EnumSwitchMapping$0 = is;
    }
}
