/*
 * Maps each AnimatorButton ordinal to a switch branch number: None maps to 1, and every other
 * constant keeps the array default 0.
 */
package app.arming.mapping;

import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel;

/**
 * AnimatorButton 枚举序号到分支编号的映射表。
 */
public abstract class ArmingModeSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ArmingGroupItemViewModel.AnimatorButton.values().length];
      // If None is missing from the enum at runtime, NoSuchFieldError is swallowed and the table
      // still builds with that slot left 0.
      try {
         mapping[ArmingGroupItemViewModel.AnimatorButton.None.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
