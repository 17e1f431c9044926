/*
 * Builds, once at class load, a table from each SubmitComposerFlowParams.Kind ordinal to label 1
 * for Text, 2 for TextWithPictures, 3 for Attachment and 4 for Retry.
 */
package ezpm.chat;

import hik.business.os.aichatviewmodel.useCase.request.SubmitComposerFlowParams;

// Maps SubmitComposerFlowParams.Kind ordinals to switch case labels.
public abstract class SubmitComposerKindMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Ordinals left unset, such as a constant that is absent at run time, read as 0.
      int[] mapping = new int[SubmitComposerFlowParams.Kind.values().length];
      try {
         mapping[SubmitComposerFlowParams.Kind.Text.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SubmitComposerFlowParams.Kind.TextWithPictures.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SubmitComposerFlowParams.Kind.Attachment.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[SubmitComposerFlowParams.Kind.Retry.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
