package ezpm.callbacks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

import ezpm.arc.ArcServiceManagePresenter
import ezpm.aichat2.AiChatBackgroundUiState
import ezpm.aichat2.AiChatQuickSearchTabUiState
import ezpm.aichat2.AiChatTopBarUiState
import ezpm.aichat2.AiChatQuickSearchOptionUiState as QuickSearchOptionUiState
import app.vqa.result.EventItemViewState
import ezpm.vqaview.eventThumbnail

import hik.business.os.aichatComposeui.chat.DefaultChatBackground
import hik.business.os.aichatComposeui.chat.DefaultSettingIcon
import hik.business.os.aichatComposeui.chat.QuickSearchAccessory
import hik.business.os.aichatComposeui.chat.quickSearchPlaceholder
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.common.os.alarm.ui.hoststatus.recomposeBackDemoPage
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.alarm.ui.subdeviceupgrade.emptyStateContent

/**
 * Stands in for many two-argument callbacks. kind picks the branch, and target, arg and both
 * parameters must have the types that branch casts to, or invoke throws ClassCastException.
 */
class ComposeDispatcher(
    val target: Any,   // 目标实例
    val arg: Int,      // 传给目标方法的整型参数
    val kind: Int      // 分发标签
) : (Any?, Any?) -> Any? {
    /**
     * For the Compose branches the parameters are the Composer and the changed flags as an Int.
     * Branch 18 reads them as two Strings, so a wrong kind and target pairing fails only when
     * called.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? = when (kind) {
        // kinds 0-6, 8, 10-13: Compose material3 (app bar / button group items, segmented button), Navigation Compose DialogHost, foundation (pager, text field, text links) and animation InfiniteTransition own lambdas, merged here by R8; nothing in the program builds them.
        7 -> (target as LazyItemScope).emptyStateContent(arg, composer as Composer, changed as Int)
        // Branches 9 and 14 to 17 ignore changed and build the flags from arg. or(1) sets the
        // lowest bit before updateChangedFlags, so arg 6 becomes 7. Unit is returned because the
        // callee's result is dropped.
        9 -> {
            (target as EventItemViewState).eventThumbnail(composer as Composer, RecomposeScopeImplKt.updateChangedFlags(arg.or(1)))
            Unit
        }
        14 -> {
            (target as AiChatBackgroundUiState).DefaultChatBackground(composer as Composer, RecomposeScopeImplKt.updateChangedFlags(arg.or(1)))
            Unit
        }
        15 -> {
            (target as QuickSearchOptionUiState).QuickSearchAccessory(composer as Composer, RecomposeScopeImplKt.updateChangedFlags(arg.or(1)))
            Unit
        }
        16 -> {
            (target as AiChatTopBarUiState).DefaultSettingIcon(composer as Composer, RecomposeScopeImplKt.updateChangedFlags(arg.or(1)))
            Unit
        }
        17 -> {
            (target as AiChatQuickSearchTabUiState).quickSearchPlaceholder(composer as Composer, RecomposeScopeImplKt.updateChangedFlags(arg.or(1)))
            Unit
        }
        18 -> {
            // Here the slots carry plain data: composer is the device serial, changed is the AC
            // number, and arg goes through unchanged. The presenter cast throws if the activity
            // holds another presenter type.
            val deviceSerial = composer as String
            val acNumber = changed as String
            ((target as ArcServiceManageActivity).presenter as ArcServiceManagePresenter).updateArcBinding(arg, deviceSerial, acNumber)
            Unit
        }
        else -> (target as AlarmNavigator).recomposeBackDemoPage(arg, composer as Composer, changed as Int)
    }
}
