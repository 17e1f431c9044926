package ezpm.armprocess;

import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmStatusEnum;

/**
 * Maps {@link ArmStatusEnum} ordinals to the case numbers used by switches over the enum.
 */
public abstract class ArmStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Constants other than disarmed and armFailed stay 0, outside the case numbers 1 and 2.
        int[] mapping = new int[ArmStatusEnum.values().length];
        // A missing constant throws NoSuchFieldError, which is swallowed, leaving its slot 0
        // instead of failing class initialization.
        try {
            mapping[ArmStatusEnum.disarmed.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ArmStatusEnum.armFailed.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
