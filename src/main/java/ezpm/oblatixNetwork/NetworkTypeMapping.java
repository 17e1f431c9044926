/*
 * Lookup table from OblatixNetworkTypeEnum ordinals to switch case numbers 1 to 4, built once when
 * the class initializes.
 */
package ezpm.oblatixNetwork;

import com.hikvision.hikconnect.axiom2.setting.model.OblatixNetworkTypeEnum;

public abstract class NetworkTypeMapping
{
  public static final int[] $EnumSwitchMapping$0;

  static
  {
    // The array is sized to the enum's constant count at run time; any ordinal not assigned below
    // stays 0, which matches no case.
    int[] mapping = new int[OblatixNetworkTypeEnum.values().length];
    // Each assignment is guarded on its own, so a constant missing at run time leaves only its
    // slot unset and does not fail class initialization.
    try
    {
      mapping[OblatixNetworkTypeEnum.auto.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      mapping[OblatixNetworkTypeEnum.wiredFirst.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      mapping[OblatixNetworkTypeEnum.wiredDefault.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    try
    {
      mapping[OblatixNetworkTypeEnum.mobile.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
