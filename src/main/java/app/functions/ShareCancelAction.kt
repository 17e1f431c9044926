package app.functions

import app.ui.Action2
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.share.SiteShareStateActivity

/**
 * Confirm action of SiteShareStateActivity's cancel-share prompt (ezpm.lifecycle.ClickDispatcher
 * kind 15): cancels the site's share of the given type. The code tells the three prompts apart
 * (0 CTA share to, 1 share from, 2 ARC share to); each cancels the same way.
 */
class ShareCancelAction(
    val activity: SiteShareStateActivity,
    val type: ShareType,
    val code: Int
) : Action2 {
    override fun invoke() {
        activity.confirmCancel(type)
    }
}
