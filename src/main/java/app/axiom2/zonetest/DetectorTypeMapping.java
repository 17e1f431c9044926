/*
 * Maps DetectorType ordinals to small case numbers so code can branch on a detector type by index;
 * it is filled once in the static initializer and only read afterwards.
 */
package app.axiom2.zonetest;

import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType;

/**
 * {@link DetectorType} 在 when 分支中使用的序号映射表。
 */
public abstract class DetectorTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array has one slot per enum value, so every ordinal is a valid index; types left
        // unmapped keep 0, which matches no case.
        int[] mapping = new int[DetectorType.values().length];
        // 枚举项在运行时缺失时跳过对应映射
        try {
            mapping[DetectorType.PIRCAM_DETECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DetectorType.MAGNETIC_CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
