package app.lazy.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

import ezpm.actions.ActionLambda
import ezpm.aichat2.AiChatSearchOverlayItem
import ezpm.aichat2.AiChatSearchOverlayUiState
import app.toast.ToastManager

import hik.business.os.aichatComposeui.chat.searchOverlayExpandChip
import hik.business.os.aichatComposeui.chat.searchOverlayHistoryChip
import hik.common.os.alarm.ui.offlinenotify.renderPageContent
import hik.common.os.alarm.viewmodel.offlinenotify.OfflineNotifyViewModel
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity
import hik.common.os.axalarmmodule.setting.user.card.EditCardActivity

/** Runs one of several three-argument bodies, chosen by [kind]. */
class ComposeDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind to 5, which reaches the else branch. The State is passed first here but is stored
     * as fourth.
     */
    constructor(
        fourth: androidx.compose.runtime.State<*>,
        first: ToastManager,
        second: String,
        third: OfflineNotifyViewModel
    ) : this(5, first, second, third, fourth)

    /**
     * Each branch casts the captured values and the three arguments to what its target takes. A
     * mismatched kind or argument fails with ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (kind) {
            0 -> LazyLayoutKt.a(
                first as androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState,
                second as androidx.compose.ui.Modifier,
                third as androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy,
                fourth as androidx.compose.runtime.State<androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider>,
                arg1 as androidx.compose.runtime.saveable.SaveableStateHolder,
                arg2 as androidx.compose.runtime.Composer,
                arg3 as Int
            )
            1 -> BaseExtDevConfigActivity.onEditNameInputBound(
                first as String,
                second as Int?,
                third as Int?,
                fourth as BaseExtDevConfigActivity,
                arg1 as android.widget.EditText,
                arg2 as android.widget.TextView,
                arg3 as androidx.appcompat.widget.AppCompatButton
            )
            2 -> androidx.compose.foundation.text.TextFieldCursorKt.b(
                first as Brush,
                second as LegacyTextFieldState,
                third as TextFieldValue,
                fourth as OffsetMapping,
                arg1 as androidx.compose.ui.Modifier,
                arg2 as androidx.compose.runtime.Composer,
                arg3 as Int
            )
            3 -> {
                val items = first as List<AiChatSearchOverlayItem>
                val state = second as AiChatSearchOverlayUiState
                val onExpand = third as () -> Unit
                val onItemClick = fourth as ((AiChatSearchOverlayItem) -> Unit)
                val `this` = arg1 as androidx.compose.foundation.layout.FlowRowScope
                val `$composer` = arg2 as androidx.compose.runtime.Composer
                val `$changed` = arg3 as Int
                // When shouldExecute declines, skipToGroupEnd keeps the composer's slots in step
                // without emitting any chips. The test reads bits 0x01 and 0x10 of $changed.
                if (`$composer`.shouldExecute(`$changed` and 0x11 != 16, `$changed` and 0b0001)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -849787507,
                            `$changed`,
                            -1,
                            "hik.business.os.aichatComposeui.chat.SearchOverlaySheet.<anonymous>.<anonymous> (AiChatPage.kt:5423)"
                        )
                    }
                    // The chip loop has its own replace group, so a change in item count does not
                    // shift the groups after it.
                    `$composer`.startReplaceGroup(-602006930)
                    for (item in items) {
                        // The click lambda is rebuilt only when the handler or the item changed,
                        // or when nothing is remembered yet. Otherwise the remembered one is
                        // reused across recompositions.
                        val changed = `$composer`.changed(onItemClick) or `$composer`.changed(item)
                        var onClick = `$composer`.rememberedValue()
                        if (changed || onClick == Composer.Empty) {
                            onClick = ActionLambda(28, onItemClick, item)
                            `$composer`.updateRememberedValue(onClick)
                        }
                        searchOverlayHistoryChip(
                            item.itemText,
                            onClick as () -> Unit,
                            `$composer`,
                            0,
                        )
                    }
                    `$composer`.endReplaceGroup()
                    // The expand chip appears when history holds more entries than are listed, or
                    // more than 6. With 5 history entries and 3 listed it appears; with 4 and 4 it
                    // does not.
                    if (state.historyItems.size > items.size || state.historyItems.size > 6) {
                        `$composer`.startReplaceGroup(-1482062738)
                        // The chip receives the inverse of isCollapsed, so it gets true while the
                        // list is expanded.
                        searchOverlayExpandChip(
                            !state.isCollapsed,
                            onExpand,
                            `$composer`,
                            0,
                        )
                        `$composer`.endReplaceGroup()
                    } else {
                        // An empty group with its own key keeps the no-chip branch's slot layout
                        // distinct from the chip branch.
                        `$composer`.startReplaceGroup(-1481902251)
                        `$composer`.endReplaceGroup()
                    }
                    // Ends the trace only when one was started above, so start and end stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                Unit
            }
            4 -> EditCardActivity.setupEditNameInput(
                first as String,
                second as Int?,
                third as Int?,
                fourth as EditCardActivity,
                arg1 as android.widget.EditText,
                arg2 as android.widget.TextView,
                arg3 as androidx.appcompat.widget.AppCompatButton
            )
            else -> renderPageContent(
                fourth as androidx.compose.runtime.State<*>,
                first as ToastManager,
                second as String,
                third as OfflineNotifyViewModel,
                arg1 as androidx.compose.foundation.layout.PaddingValues,
                arg2 as androidx.compose.runtime.Composer,
                arg3 as Int
            )
        }
    }
}
