package app.functions

import hik.business.os.convergence.feature.site.share.SiteShareActivity

/**
 * Written from its one builder (DispatchFunction1 kind 0, the site share's error path): it is the
 * onClick that CommonUtils2.handleErrorInfo hands CustomerAccountSelectDialog for LAP008099, which
 * invokes it with the picked company's id. Kind 0 shares again with that id, as
 * SiteShareCancelListener's other kind shares with none.
 */
class SiteShareCallback(val activity: SiteShareActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> activity.shareToEmail(p1 as String?)
            else -> throw IllegalStateException("SiteShareCallback kind $kind")
        }
    }
}
