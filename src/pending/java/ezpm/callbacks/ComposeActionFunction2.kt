package ezpm.callbacks

import androidx.compose.material3.TimePickerDialogDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import app.aichat.compose.ApproveInterruptRenderer
import ezpm.imagesearch.SearchCardCommon
import app.viewmodel.bridge.VqaResultRenderer

import hik.business.os.aichatComposeui.chat.MissingCustomRendererContent
import hik.business.os.aichatComposeui.chat.assistantPendingUiCard
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager

/**
 * Binds a string and an int to one of several two-argument callbacks chosen by dispatchIndex.
 */
class ComposeActionFunction2(
    @JvmField val captureId: String,
    @JvmField val pendingCount: Int,
    @JvmField val dispatchIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The argument order is swapped against the primary constructor, and this form always selects
     * branch 0.
     */
    constructor(pendingCount: Int, captureId: String) : this(captureId, pendingCount, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (dispatchIndex) {
            0 -> {
                TimePickerDialogDefaults.c(pendingCount, captureId, p1 as Composer, p2 as Int)
            }

            1 -> {
                // ORing in 1 sets the lowest flag bit whatever pendingCount holds, so 4 becomes 5
                // and 5 stays 5. p2 is ignored in these branches.
                ApproveInterruptRenderer(captureId, p1 as Composer, updateChangedFlags(pendingCount or 1))
                Unit
            }

            2 -> {
                MissingCustomRendererContent(captureId, p1 as Composer, updateChangedFlags(pendingCount or 1))
                Unit
            }

            3 -> {
                assistantPendingUiCard(captureId, p1 as Composer, updateChangedFlags(pendingCount or 1))
                Unit
            }

            4 -> {
                VqaResultRenderer(captureId, p1 as Composer, updateChangedFlags(pendingCount or 1))
                Unit
            }

            5 -> {
                var oblatixInfo = p2 as OblatixInfoBean
                // Sites outside the HCB system use their own Oblatix info instead of the given token.
                if (pendingCount != SystemType.HCB_SYSTEM.value) {
                    // Here pendingCount is compared as a system type value and captureId is used
                    // as a site id. A site missing from SiteDataManager also takes the repository
                    // bean. A null from the repository throws.
                    val siteInfo = SiteDataManager.get(captureId)
                    if (siteInfo == null || siteInfo.systemType != SystemType.HCB_SYSTEM.value) {
                        oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(captureId)!!
                    }
                }
                oblatixInfo
            }

            else -> {
                SearchCardCommon.searchCardTitle(captureId, p1 as Composer, updateChangedFlags(pendingCount or 1))
                Unit
            }
        }
    }
}
