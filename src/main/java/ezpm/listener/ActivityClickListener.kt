package ezpm.listener

import android.view.View
import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity

/**
 * The clicks of the site's basic-info page; [kind] tells the view.
 *
 * 0, the back view over the page, and 2, the left icon of the retry title bar: the page closes.
 * 1, the retry button: the map page is loaded again (refreshMap(true) shows the loading line and
 * reloads the web view).
 */
class ActivityClickListener(
    @JvmField val activity: SiteBaseInfoActivity,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> activity.refreshMap(true)
            else -> activity.finish()
        }
    }
}
