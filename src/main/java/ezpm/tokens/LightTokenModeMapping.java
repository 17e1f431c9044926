/*
 * Builds a table from HzColorLightTokenMode ordinals to switch indices: Light maps to 1,
 * LightFilled to 2, any other constant stays 0.
 */
package ezpm.tokens;

import com.hikvision.commonwidget.compose.core.theme.HzColorLightTokenMode;

/**
 * Switch indices for {@link HzColorLightTokenMode} constants.
 */
public abstract class LightTokenModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[HzColorLightTokenMode.values().length];
        // NoSuchFieldError is swallowed so a constant absent at run time leaves its slot 0 rather
        // than failing class initialization.
        try {
            is[HzColorLightTokenMode.Light.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HzColorLightTokenMode.LightFilled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
