/*
 * Renders the AI chat screen content as a Compose lambda. It passes the default messages and
 * suggestions to AiChatActivityScreen, together with a back callback bound to the held activity,
 * and remembers that callback across recompositions.
 */
package hik.business.os.aichatComposeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ezpm.aichat.AiChatDefaults;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class AiChatContent implements Function2 {
   public final AiChatActivity activity;

   public AiChatContent(AiChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The low two bits of changed carry the change state. When they equal 2 and the composer
      // permits skipping, the body is skipped via skipToGroupEnd.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(873515033, changed, -1, "hik.business.os.aichatComposeui.AiChatActivity.onCreate.<anonymous>.<anonymous> (AiChatActivity.kt:45)");
         }

         List messages = AiChatDefaults.messages;
         List suggestions = AiChatDefaults.suggestions;
         AiChatActivity chatActivity = this.activity;
         boolean changedInstance = composer.changedInstance(chatActivity);
         Object onBack = composer.rememberedValue();
         // A new callback is created only when the activity instance changed or nothing has been
         // remembered yet. Otherwise the stored one is reused, so the screen receives a stable
         // reference.
         if (changedInstance || onBack == Composer.Companion.getEmpty()) {
            onBack = new AiChatActivity$onCreate$1$1$1$1(chatActivity);
            composer.updateRememberedValue(onBack);
         }

         AiChatActivityScreenKt.AiChatActivityScreen(messages, suggestions, (Function0)((KFunction)onBack), null, composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
