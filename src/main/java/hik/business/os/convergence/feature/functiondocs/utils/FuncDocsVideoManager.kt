/*
 * Keeps a video popover and a root view group, and on the popover's close callback runs the
 * caller's action and then detaches the popover from that root.
 */
package hik.business.os.convergence.feature.functiondocs.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.functiondocs.view.FuncDocsVideoPopover

class FuncDocsVideoManager(fragmentActivity: FragmentActivity) {

    val activity: Activity = fragmentActivity
    var videoPopover: FuncDocsVideoPopover? = null
    /**
     * Must be assigned before removePopover runs, or this lateinit access throws.
     */
    lateinit var mRootView: ViewGroup

    /**
     * Wires nothing while videoPopover is null, so set the popover first.
     */
    fun setOnCloseListener(close: () -> Unit) {
        videoPopover?.closeVideoReside = {
            close.invoke()
            removePopover()
        }
    }

    fun removePopover() {
        if (mRootView.isAttachedToWindow){
            mRootView.removeView(videoPopover)
        }
    }
}
