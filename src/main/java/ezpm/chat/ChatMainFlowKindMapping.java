/*
 * Builds a table, filled once when the class loads, that turns each ChatMainFlowParams.Kind
 * ordinal into a fixed label from 1 to 9, from Bootstrap through Dispose; a switch reads the label
 * through the public array.
 */
package ezpm.chat;

import hik.business.os.aichatviewmodel.useCase.request.ChatMainFlowParams;

// Maps ChatMainFlowParams.Kind ordinals to switch case labels.
public abstract class ChatMainFlowKindMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The array is sized from values(), so every ordinal present at run time is in range; any
      // ordinal not set below keeps the label 0.
      int[] mapping = new int[ChatMainFlowParams.Kind.values().length];
      // Each NoSuchFieldError catch skips a constant that is absent at run time, leaving its slot
      // at 0 instead of failing class setup.
      try {
         mapping[ChatMainFlowParams.Kind.Bootstrap.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.LoadPreviousMessages.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.StopGenerating.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.RetryMessage.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.DeleteMessage.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.RefreshAssistantAnswer.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.HandleMessageAction.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.HandleAssistantFeedback.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ChatMainFlowParams.Kind.Dispose.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
