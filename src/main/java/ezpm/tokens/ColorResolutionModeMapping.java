/*
 * Fills a table once, at class load, from each ColorResolutionMode ordinal to a case number: light
 * maps to 1 and dark maps to 2.
 */
package ezpm.tokens;

import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode;

// Maps ColorResolutionMode ordinals to switch case indexes.
public abstract class ColorResolutionModeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ColorResolutionMode.values().length];
      // Swallowing NoSuchFieldError means a constant missing at run time leaves its slot at 0
      // instead of failing class initialization.
      try {
         mapping[ColorResolutionMode.light.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ColorResolutionMode.dark.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
