package com.hikvision.hikconnect.axiom2.add.device

import android.view.View
import hik.business.os.convergence.feature.site.detail.SiteDetailInfoActivity

/**
 * A click on a share block, one object per (holder, kind). Written from its caller. Kind 18:
 * SiteDetailInfoActivity.ShareHolder's share root; every tap on the block is handed to the
 * holder's shareListener (the page's ShareActionListener, kind 3), and does nothing while none is
 * set.
 */
class ShareRootClickListener(private val holder: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            18 -> (holder as SiteDetailInfoActivity.ShareHolder).shareListener?.onClick(v)
            else -> throw IllegalStateException("ShareRootClickListener kind $kind")
        }
    }
}
