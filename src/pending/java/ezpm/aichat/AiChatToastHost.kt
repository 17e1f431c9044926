/*
 * Draws one box-scoped composable body: when the composer must run it, the body provides the
 * stored layoutDirection through LocalLayoutDirection and runs an AiChatContentLambda, built from
 * the other captured fields, inside that provider. Otherwise it skips the group.
 */
package ezpm.aichat

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import ezpm.callbacks.AiChatContentLambda
import app.chat.di.ChatViewModels

/**
 * Every field except layoutDirection is forwarded, in this order, to AiChatContentLambda, followed
 * by the argument 1.
 */
class AiChatToastHost(
    @JvmField val layoutDirection: LayoutDirection,
    @JvmField val productLine: HzProductLine?,
    @JvmField val fxItem: ChatViewModels?,
    @JvmField val items: List<Any?>?,
    @JvmField val pendingItems: List<Any?>?,
    @JvmField val scope: AiChatFeatureEntry?,
    @JvmField val onDismiss: Function0<Unit>?,
    @JvmField val context: Context?,
    @JvmField val launcher: ManagedActivityResultLauncher<String?, Boolean?>?,
    @JvmField val modifier: Modifier?,
    @JvmField val visible: MutableState<Boolean?>?,
    @JvmField val dismissed: MutableState<Boolean?>?
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer, intValue: Int) {
        // Bits 0 and 4 of intValue decide this. For 16, 16 and 17 is 16, so the first argument is
        // false and the composer may skip. For 17 the result is 17, so the body always runs.
        if (composer.shouldExecute((intValue and 17) != 16, intValue and 1)) {
            // Trace events are sent only while a trace is running, and traceEventEnd below closes
            // this same section.
            if (isTraceInProgress()) {
                traceEventStart(
                    -286592551,
                    intValue,
                    -1,
                    "hik.business.os.aichatComposeui.AiChatActivityScreen.<anonymous> (AiChatActivityScreen.kt:131)"
                )
            }
            // The content lambda is kept under a fixed key, so recompositions reuse it with the
            // new fields.
            CompositionLocalProvider(LocalLayoutDirection.provides(
                this.layoutDirection
            ), rememberComposableLambda(
                62301849,
                true,
                AiChatContentLambda(
                    this.productLine,
                    this.fxItem,
                    this.items,
                    this.pendingItems,
                    this.scope,
                    this.onDismiss,
                    this.context,
                    this.launcher,
                    this.modifier,
                    this.visible,
                    this.dismissed,
                    1
                ),
                composer,
                54
            ), composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves this group's earlier content in place.
            composer.skipToGroupEnd()
        }
    }

}
