/*
 * Builds two lookup tables, indexed by enum ordinal, that turn Ways and ArmingStatus constants
 * into small consecutive case numbers for switch statements to use. Both arrays are filled once in
 * the static initializer and then shared by every reader.
 */
package ezpm.arming;

import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus;
import hik.business.os.convergence.feature.device.arming.vo.Ways;

public abstract class ArmingEnumMapping {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      // Sized by the current constant count, so any ordinal not assigned below keeps the value 0,
      // which matches no case.
      int[] waysMapping = new int[Ways.values().length];
      // Each entry sits in its own try so that a constant missing at run time only leaves its slot
      // at 0 instead of failing class initialization.
      try {
         waysMapping[Ways.WAYS_STAY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         waysMapping[Ways.WAYS_AWAY.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = waysMapping;
      // Same scheme for ArmingStatus, numbered 1 to 5 in the order listed; for example
      // STATUS_ARMING maps to 4.
      int[] statusMapping = new int[ArmingStatus.values().length];
      try {
         statusMapping[ArmingStatus.STATUS_NO_OP.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         statusMapping[ArmingStatus.STATUS_DISARMING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         statusMapping[ArmingStatus.STATUS_DISARMING_COMPLETED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         statusMapping[ArmingStatus.STATUS_ARMING.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         statusMapping[ArmingStatus.STATUS_ARMING_COMPLETED.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$1 = statusMapping;
   }
}
