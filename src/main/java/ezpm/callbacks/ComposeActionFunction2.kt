package ezpm.callbacks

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

    // The (pendingCount, captureId) constructor, which selected kind 0 only, went with kind 0.

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (dispatchIndex) {
            // kind 0: Compose material3 TimePickerDialogDefaults' own lambda, merged here by R8; nothing in the program builds it.
            // kinds 1, 2, 4 and the old default: Compose restart lambdas of ApproveInterruptRenderer, MissingCustomRendererContent, VqaResultRenderer and SearchCardCommon.searchCardTitle (the Compose compiler writes them again); nothing builds them.
            // kind 3: the Compose restart lambda of AiChatPage's assistantPendingUiCard (the Compose compiler writes it again); nothing builds it.

            // Kind 5, also the default branch.
            else -> {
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
        }
    }
}
