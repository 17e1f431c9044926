/*
 * Builds, once at class load, a table from each SearchOverlayFlowParams.Kind ordinal to the labels
 * 1 to 6, in the order ShowHistory, ShowFavorites, ToggleCollapse, ClearHistory, ClearFavorites,
 * SelectItem.
 */
package ezpm.chat;

import hik.business.os.aichatviewmodel.useCase.request.SearchOverlayFlowParams;

// Maps SearchOverlayFlowParams.Kind ordinals to switch case labels.
public abstract class SearchOverlayKindMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The array is sized by values(), so every run-time ordinal is in bounds; a constant absent
      // at run time is skipped by its catch and keeps 0.
      int[] mapping = new int[SearchOverlayFlowParams.Kind.values().length];
      try {
         mapping[SearchOverlayFlowParams.Kind.ShowHistory.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SearchOverlayFlowParams.Kind.ShowFavorites.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SearchOverlayFlowParams.Kind.ToggleCollapse.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SearchOverlayFlowParams.Kind.ClearHistory.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SearchOverlayFlowParams.Kind.ClearFavorites.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SearchOverlayFlowParams.Kind.SelectItem.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
