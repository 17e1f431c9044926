/*
 * Builds, once at class load, a table from each QuickSearchPanelFlowParams.Kind ordinal to label 1
 * for Show, 2 for Dismiss and 3 for ApplySelection.
 */
package ezpm.chat;

import hik.business.os.aichatviewmodel.useCase.request.QuickSearchPanelFlowParams;

// Maps QuickSearchPanelFlowParams.Kind ordinals to switch case labels.
public abstract class QuickSearchPanelKindMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Unset ordinals, including a constant missing at run time, keep label 0.
      int[] mapping = new int[QuickSearchPanelFlowParams.Kind.values().length];
      try {
         mapping[QuickSearchPanelFlowParams.Kind.Show.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[QuickSearchPanelFlowParams.Kind.Dismiss.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[QuickSearchPanelFlowParams.Kind.ApplySelection.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
