/*
 * Builds two ordinal-indexed lookup tables in one static initializer. The first maps three
 * UserLevelEnum constants to case numbers 1–3. The second maps twelve UserPermissionEnum constants
 * to 1–12. Each table is filled entry by entry and published to its final field only when
 * complete. A lookup is table[constant.ordinal()], and it yields 0 for any constant that has no
 * entry.
 */
package ezpm.usermanage;

import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum;
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum;

// Ordinal-to-case tables for switches over UserLevelEnum and UserPermissionEnum.
public abstract class UserLevelPermissionMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Array length equals the number of UserLevelEnum constants, so any level's ordinal is in
        // range.
        int[] is = new int[UserLevelEnum.values().length];
        try {
            is[UserLevelEnum.Administrator.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Installer is 2 and Operator is 3 here, the reverse of UserLevelMap, so case numbers
            // cannot be carried from one table to the other.
            is[UserLevelEnum.Installer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserLevelEnum.Operator.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
        // Second table is built independently of the first; its size comes from
        // UserPermissionEnum, so it can differ in length from the level table.
        int[] is1 = new int[UserPermissionEnum.values().length];
        try {
            // Each entry sits in its own try so that a permission constant absent at runtime
            // leaves only its own slot at 0.
            is1[UserPermissionEnum.LOG_STATE_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.DISARM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.ARM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.PARAM_CONFIG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.ZONE_BY_PASS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.ALARM_OUTPUT_UPLOAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.RESTART_SHUTDOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.ZONE_BY_PASS_RESET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.operateOutputs.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.RESTORE_TAMPER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.RESTORE_CONFIRM_ALARM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPermissionEnum.SUBSYS_MANAGEMENT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // For example, UserPermissionEnum.ARM yields 3 here, and any permission after
        // SUBSYS_MANAGEMENT in UserPermissionMap's list yields 0.
        $EnumSwitchMapping$1 = is1;
    }
}
