package ezpm.dialog5

import android.view.View
import hik.hpc.webview.customactivity.ReleaseNotePopWebViewActivity

/**
 * The two title images of the release-note pop-up; [which] tells them apart.
 *
 * 0, the left image: back, as the web title bar's left button does (the page's history first,
 * then the pop-up closes). 1, the close image: the pop-up closes.
 */
class ReleaseNoteClickListener(
    val activity: ReleaseNotePopWebViewActivity,
    val which: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            0 -> activity.actualWebView.onBackPressed()
            else -> activity.finish()
        }
    }
}
