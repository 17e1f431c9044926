/*
 * Builds, once at class load, a table from AuthenticateStatus ordinals to switch labels: 1 for
 * AuthenticationFailed, 2 for WaitingAddDevice, and 0 for every other status.
 */
package ezpm.databinding;

import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus;

// Maps AuthenticateStatus ordinals to switch case labels.
public abstract class AuthenticateStatusMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[AuthenticateStatus.values().length];
      try {
         mapping[AuthenticateStatus.AuthenticationFailed.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[AuthenticateStatus.WaitingAddDevice.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
