package hik.business.os.convergence.feature.account.register

import android.view.View
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.site.share.WhatIsShareDialog
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * Written from its caller: SiteDetailInfoActivity.ShareHolder's "what is site share" view
 * (`PortItemClickListener(3, model, activity)`); kind 3 is the only kind any file builds.
 */
class PortItemClickListener(
    val kind: Int,
    val model: SiteModel?,
    val activity: FragmentActivity,
) : View.OnClickListener {

    // Opens the site-share explanation sheet, the one page of that role (no file shows it
    // otherwise); the sheet itself does not read the site.
    override fun onClick(v: View?) {
        WhatIsShareDialog().show(activity.supportFragmentManager)
    }
}
