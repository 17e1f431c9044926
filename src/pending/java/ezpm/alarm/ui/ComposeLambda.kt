package ezpm.alarm.ui

import androidx.activity.compose.ReportDrawnKt
import androidx.camera.video.internal.config.AudioConfigUtil
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.viewmodel.bridge.VqaResultRenderer
import ui.logicalresource.LogicalResourceSearchRenderer
import ezpm.blocks.ComposableBlocks
import hik.business.os.aichatComposeui.chat.AiChatPageKt
import hik.business.os.convergence.model.bean.AddedNumBean
import hik.business.os.convergence.model.bean.CheckInRules
import hik.common.os.alarm.ui.subdeviceupgrade.SubDeviceListPageKt
import ezpm.imagesearch.SearchCardCommon

/**
 * 按 caseIndex 选择要执行的双参数调用，argument 为捕获的整型值。
 */

internal class ComposeLambda(
    private val argument: Int,
    private val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Each case casts p1 and p2 to its own types and throws if they differ. Any unknown caseIndex
     * falls through to renderAlt.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // p2 is used as the changed flags Int without modification here and in cases 1, 2 and
            // 7.
            0 -> SubDeviceListPageKt.emptyStateRow(argument, p1 as Composer, p2 as Int)
            1 -> SubDeviceListPageKt.previewPage(argument, p1 as Composer, p2 as Int)
            2 -> SubDeviceListPageKt.quickSearchChip(argument, p1 as Composer, p2 as Int)
            3 -> {
                val rules = p1 as CheckInRules
                val totalNum = p2 as AddedNumBean
                // This is the points gained by adding argument devices to the current count. For
                // example, with deviceNum 10 and argument 3, the result is calculatePoints(13) −
                // calculatePoints(10).
                rules.calculatePoints(totalNum.deviceNum + argument) -
                    rules.calculatePoints(totalNum.deviceNum)
            }
            // Setting bit 0 before updateChangedFlags marks the call as forced when Compose
            // restarts it. Cases 8 to 12 use this pattern too.
            4 -> VqaResultRenderer.encryptedOverlay(p1 as Composer, updateChangedFlags(argument or 1))
            5 -> VqaResultRenderer.playBadge(p1 as Composer, updateChangedFlags(argument or 1))
            6 -> AudioConfigUtil.b(argument, p1 as Int, p2 as Int)
            7 -> ReportDrawnKt.d(argument, p1 as Composer, p2 as Int)
            8 -> AiChatPageKt.ChatLoadingSkeletonBlocks(p1 as Composer, updateChangedFlags(argument or 1))
            9 -> SearchCardCommon.encryptedOverlay(p1 as Composer, updateChangedFlags(argument or 1))
            10 -> LogicalResourceSearchRenderer.LogicalResourceImage(p1 as Composer, updateChangedFlags(argument or 1))
            11 -> ComposableBlocks.render(p1 as Composer, updateChangedFlags(argument or 1))
            else -> ComposableBlocks.renderAlt(p1 as Composer, updateChangedFlags(argument or 1))
        }
    }
}
