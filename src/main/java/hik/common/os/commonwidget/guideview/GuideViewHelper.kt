/*
 * A process-wide singleton that queues Guide steps and shows them one at a time on the main
 * thread. showGuideView sets isShowing and then posts work that dismisses the current guide, pops
 * the head of the queue and shows it. onNext goes through the same path without checking the flag.
 * When the queue is empty, dismiss clears the current guide and isShowing. updateGuideView
 * refreshes the current guide without popping. skip dismisses it and empties the queue.
 */
package hik.common.os.commonwidget.guideview

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment

/**
 * 管理Guide的显示队列
 */
class GuideViewHelper private constructor() {
    /**
     * A first-in, first-out queue; each show removes the guide at index 0.
     */
    private val guideViewBundles = ArrayList<hik.common.os.commonwidget.guideview.Guide>()
    /**
     * Bound to the main looper, so show and update work runs on the UI thread in the order it was
     * posted, whichever thread calls in.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isShowing = false
    /**
     * The guide on screen; null before the first show and after the queue runs out.
     */
    private var currentGuideView: hik.common.os.commonwidget.guideview.Guide? = null

    fun addGuideViewBundle(guide: hik.common.os.commonwidget.guideview.Guide) {
        guideViewBundles.add(guide)
    }

    /**
     * The queue is left as it is, so a later show continues with the next queued guide.
     */
    fun dismiss() {
        currentGuideView?.dismiss()
        currentGuideView = null
        isShowing = false
    }

    /**
     * Counts only queued guides and not the one on screen: with [A, B] queued and A shown, it is
     * true because B remains.
     */
    fun hasNext() = guideViewBundles.isNotEmpty()

    /**
     * Skips the isShowing guard, so it always advances to the next guide.
     */
    fun onNext(activity: Activity) {
        showGuide(activity)
    }

    private fun showGuide(activity: Activity) {
        handler.post { showGuideActivity(this, activity) }
    }

    private fun showGuide(activity: Activity, fragment: Fragment) {
        handler.post { showGuideFragment(this, activity, fragment) }
    }

    private fun updateGuideInternal(activity: Activity) {
        handler.post { updateGuideActivity(this, activity) }
    }

    private fun updateGuideInternal(activity: Activity, fragment: Fragment) {
        handler.post { updateGuideFragment(this, activity, fragment) }
    }

    /**
     * Appends to the guides already queued; it does not replace them.
     */
    fun setGuideViewBundles(guide: List<hik.common.os.commonwidget.guideview.Guide>) {
        guideViewBundles.addAll(guide)
    }

    fun setShowing(isShowing: Boolean) {
        this.isShowing = isShowing
    }

    /**
     * @param activity
     */
    fun showGuideView(activity: Activity) {
        // The flag is set before posting, so a second call made straight after the first returns
        // here.
        if (isShowing) {
            return
        } else {
            isShowing = true
        }
        showGuide(activity)
    }

    /**
     * @param activity
     */
    fun showGuideView(activity: Activity, fragment: Fragment) {
        if (isShowing) {
            return
        } else {
            isShowing = true
        }
        showGuide(activity, fragment)
    }

    /**
     * Once the queue is cleared, hasNext is false and a later onNext only dismisses again.
     */
    fun skip() {
        dismiss()
        guideViewBundles.clear()
    }

    fun updateGuideView(activity: Activity) {
        // Set before posting; updateGuideActivity sets it back to false if no guide is current.
        isShowing = true
        updateGuideInternal(activity)
    }

    /**
     * @param activity
     * @param fragment 当前显示的Fragment
     */
    fun updateGuideView(activity: Activity, fragment: Fragment) {
        isShowing = true
        updateGuideInternal(activity, fragment)
    }


    companion object {

        /**
         * Example: with current A and queue [B], A is dismissed and B is popped and shown. On the
         * next call, B is dismissed, nothing is left to pop, and dismiss resets the state.
         */
        private fun showGuideActivity(guideViewHelper: GuideViewHelper, activity: Activity) {
            //if currentGuideView existed,dismiss it
            //如果当前的还在，干掉
            if (guideViewHelper.currentGuideView != null && guideViewHelper.currentGuideView != null) {
                guideViewHelper.currentGuideView!!.dismiss()
            }
            val guide: hik.common.os.commonwidget.guideview.Guide? =
                if (guideViewHelper.guideViewBundles.isEmpty())
                    null else guideViewHelper.guideViewBundles.removeAt(0)
            guideViewHelper.currentGuideView = guide
            if (guide == null) {
                guideViewHelper.dismiss()
                return
            }
            // Pauses the main thread for 100 ms between dismissing the old guide and showing the
            // new one.
            SystemClock.sleep(100)
            if (guideViewHelper.currentGuideView != null && guideViewHelper.currentGuideView!!.isSupportImmersive) {
                guideViewHelper.currentGuideView!!.showGuideViewOffsetY(activity)
            } else {
                guideViewHelper.currentGuideView!!.show(activity)
            }
        }

        private fun showGuideFragment(
            guideViewHelper: GuideViewHelper,
            activity: Activity,
            fragment: Fragment
        ) {
            //if currentGuideView existed,dismiss it
            if (guideViewHelper.currentGuideView != null && guideViewHelper.currentGuideView != null) {
                guideViewHelper.currentGuideView!!.dismiss()
            }
            val guide: hik.common.os.commonwidget.guideview.Guide? =
                if (guideViewHelper.guideViewBundles.isEmpty())
                    null else guideViewHelper.guideViewBundles.removeAt(0)
            guideViewHelper.currentGuideView = guide
            //如果没有了就干掉
            if (guide == null) {
                guideViewHelper.dismiss()
                return
            }
            SystemClock.sleep(100)
            if (guideViewHelper.currentGuideView != null && guideViewHelper.currentGuideView!!.isSupportImmersive) {
                guideViewHelper.currentGuideView!!.showGuideViewOffsetY(activity)
            } else {
                // Only the non-immersive path passes the fragment on; the offset-Y path uses just
                // the activity.
                guideViewHelper.currentGuideView!!.show(activity, fragment)
            }
        }

        /**
         * Re-lays out the current guide without touching the queue.
         */
        private fun updateGuideActivity(guideViewHelper: GuideViewHelper, activity: Activity) {
            if (guideViewHelper.currentGuideView == null) {
                guideViewHelper.isShowing = false
                return
            }
            if (guideViewHelper.currentGuideView != null && guideViewHelper.currentGuideView!!.isSupportImmersive) {
                guideViewHelper.currentGuideView!!.updateGuideViewOffsetY(activity)
            } else {
                guideViewHelper.currentGuideView!!.update(activity)
            }
        }

        private fun updateGuideFragment(
            guideViewHelper: GuideViewHelper,
            activity: Activity,
            fragment: Fragment
        ) {
            if (guideViewHelper.currentGuideView == null) {
                guideViewHelper.isShowing = false
                return
            }
            if (guideViewHelper.currentGuideView != null && guideViewHelper.currentGuideView!!.isSupportImmersive) {
                guideViewHelper.currentGuideView!!.updateGuideViewOffsetY(activity)
            } else {
                guideViewHelper.currentGuideView!!.update(activity, fragment)
            }
        }

        @JvmStatic
        val instance: GuideViewHelper by lazy { GuideViewHelper() }
    }
}
