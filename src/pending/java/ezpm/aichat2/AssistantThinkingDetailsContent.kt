/*
 * Wraps the thinking-details body as a composable lambda for an animated visibility scope. Each
 * call passes the captured page state, expansion flags, timing maps and content callbacks to
 * assistantThinkingDetailsContent, with Compose trace events around it while tracing is on.
 */
package ezpm.aichat2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import hik.business.os.aichatComposeui.chat.assistantThinkingDetailsContent

class AssistantThinkingDetailsContent(
   val pageState: ThinkingDetailsState,
   val headerExpanded: Boolean,
   val interactionDeniedTitleExpandedItems: Set<Any?>,
   val onInteractionDeniedTitleExpandedChange: Function1<Any?, Any?>,
   val liveStartTimeMsByVersionId: Map<Any?, Any?>,
   val liveSnapshotBlock: Function2<Any?, Any?, Any?>,
   val liveStartTimeMsByBlockId: Map<Any?, Any?>,
   val logContent: Function2<Any?, Any?, Any?>,
   val headerMetadataLoading: Boolean,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

   override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
      // The start and end events are both guarded by isTraceInProgress, so a trace section is
      // recorded only while a trace is active.
      if (isTraceInProgress()) {
         traceEventStart(
            221756751, changed, -1,
            "hik.business.os.aichatComposeui.chat.AssistantThinkingDetails.<anonymous> (AiChatPage.kt:2369)"
         )
      }
      val state = pageState
      // The thinking argument is true only when isThinking is exactly true. A null value and a
      // false value both give false.
      assistantThinkingDetailsContent(
         state,
         state.isThinking == true,
         headerExpanded,
         interactionDeniedTitleExpandedItems,
         onInteractionDeniedTitleExpandedChange,
         liveStartTimeMsByVersionId,
         liveSnapshotBlock,
         liveStartTimeMsByBlockId,
         logContent,
         headerMetadataLoading,
         composer,
         0,
      )
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }
}
