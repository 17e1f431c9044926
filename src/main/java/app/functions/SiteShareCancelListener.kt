package app.functions

import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.share.CancelShareConfirmListener
import hik.business.os.convergence.feature.site.share.SiteShareActivity

class SiteShareCancelListener(val activity: SiteShareActivity, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Only asks for confirmation here; CancelShareConfirmListener acts on the answer. If
            // the activity's loadingManager is null, nothing is shown.
            0 -> activity.loadingManager?.buildPromptDialog(
                activity.getString(R.string.hpp_cancel_site_cta_share_name),
                activity.getString(R.string.KOSCVGCancelSiteShareTips),
                confirmCallback = CancelShareConfirmListener(activity)
            )

            else ->activity.shareToEmail(null)
        }

    }

}
