/*
 * Builds, once at class load, an int array indexed by UserLevelEnum ordinal that maps
 * Administrator, Operator and Installer to case numbers 1, 2 and 3.
 */
package ezpm.usermanage;

import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum;

// Ordinal-to-case table for switches over UserLevelEnum.
public abstract class UserLevelMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Every ordinal fits in the array; a level not listed here reads as 0, which matches no
        // numbered case.
        int[] is = new int[UserLevelEnum.values().length];
        try {
            is[UserLevelEnum.Administrator.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserLevelEnum.Operator.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserLevelEnum.Installer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
