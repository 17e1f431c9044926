package ezpm.composeui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ezpm.normalperson.NormalPersonCardImage
import ezpm.personsearch.PersonSearchCardImage
import ezpm.personsearch.PersonSearchCardInfo

/** Two-argument function whose behaviour is chosen by [select]. */
class ComposeFunctionSwitch(val select: Int): (Any?, Any?) -> Any? {

    /**
     * Each case casts p1 and p2 to its own expected types. Arguments of any other type throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (select) {
            // kind 0: DevFileManager.onUploadAgain's sortWith { o1, o2 -> o2.keyName.compareTo(o1.keyName) } comparator, whose body stands inline there; nothing builds it.

           // Cases 1, 3 and 11 run the same lambda and all return the navigation bar insets.
           1 -> navigationBarsInsets.invokeComposable(p1 as Composer, p2 as Int)
            // kind 2: its body stands inline in HPPPreviewConfigPanelFragment.initListener (the windowAdapter's addOnSelectedItemChangeListener lambda); nothing builds it.
             3 -> navigationBarsInsets.invokeComposable(p1 as Composer, p2 as Int)
            4 -> normalPersonGridCardContent.invokeComposable(p1 as Composer, p2 as Int)
            // kind 5: ComposableSingletonsOfflineNotifyPage's close-icon lambda (closeIconContent), compiler-written from OfflineNotifyPage; nothing builds it.
            // kind 6: a zip pairing written against another version of NotificationSettingPresenter (pairUserPushLists over two PropActionCap lists; the current presenter's zips pair other types inline); nothing builds it.
            // kind 7: NotificationSettingPresenter.getUserPermissionCap's zip lambda (Pair(ctrlResp, pushResp)), whose body stands inline there; nothing builds it.
            // kinds 8, 9 (and the DelayPolicyScope constructor that built 9): Ktor HttpRequestRetry's own modifyRequest and exponentialDelay lambdas, merged here by R8; nothing in the program builds them.

            10-> personSearchResultCardContent.invokeComposable(p1 as Composer, p2 as Int)
            // kind 11 (now the default) returns the navigation bar insets, as 1 and 3 do.
            // kind 12 and the old default: the Kotlin standard library's own CoroutineContext lambdas (CombinedContext.toString's fold, CoroutineContext.plus), merged here by R8; nothing in the program builds them.
            else -> navigationBarsInsets.invokeComposable(p1 as Composer, p2 as Int)
        }
    }
}

/**
 * WindowInsets.navigationBars is composable, so it can only be read inside composition.
 */
private val navigationBarsInsets: @Composable () -> WindowInsets = { WindowInsets.navigationBars }

private val normalPersonGridCardContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NormalPersonCardImage(40.dp, 20.dp)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The remaining content always fails.
            throw NullPointerException()
        }
    }
}

private val personSearchResultCardContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            PersonSearchCardImage()
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                PersonSearchCardInfo()
            }
        }
        // The remaining content always fails.
        throw NullPointerException()
    }
}

/** Calls a composable lambda through its compiled (Composer, changed) form. */
@Suppress("UNCHECKED_CAST")
private fun (@Composable () -> Any?).invokeComposable(composer: Composer, changed: Int): Any? =
    (this as (Composer, Int) -> Any?).invoke(composer, changed)
