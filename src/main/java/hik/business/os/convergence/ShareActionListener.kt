package hik.business.os.convergence

import android.content.Intent
import android.view.View
import hik.business.os.convergence.feature.site.detail.SiteDetailInfoActivity
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.share.SiteShareStateActivity

/**
 * The share block's action of a site page, one object per (target, kind). Written from its caller
 * and the pages beside it. Kind 3: SiteDetailInfoActivity's share block (the holder's
 * shareListener): a share that waits for acceptance (the block shows its arrow then) opens the
 * share state page, as the Flutter side's share entry does; a cancel there comes back to the page
 * as "shareCancel" on request 0x99, which the page's onActivityResult reads.
 */
class ShareActionListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val activity = target as SiteDetailInfoActivity
                val site = activity.siteModel ?: return
                val shareInfo = site.shareInfo ?: return
                if (shareInfo.shareState == ShareState.Sharing) {
                    val intent = Intent(activity, SiteShareStateActivity::class.java)
                        .putExtra("share", shareInfo)
                        .putExtra("siteId", site.id)
                    activity.startActivityForResult(intent, 0x99)
                }
            }
            else -> throw IllegalStateException("ShareActionListener kind $kind")
        }
    }
}
