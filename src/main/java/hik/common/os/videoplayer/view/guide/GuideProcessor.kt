/*
 * Queues guide overlays for one activity and shows them one at a time on the main thread, highest
 * priority first. enqueueGuide and enqueueGuides only filter candidates by fragment visibility,
 * target visibility and each guide's show flag; they add nothing to the queue. enqueue and
 * enqueueList add guides, drop queued guides of the same type, re-sort the queue and, when no
 * guide is running, schedule the head to appear one second later. Display turns the guide's style
 * into a component for GuideViewHelper; the step button fires the dismiss listener and pulls the
 * next guide, while skip empties the queue. getInstance keeps one processor per activity through
 * weak references.
 */
package hik.common.os.videoplayer.view.guide

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import app.core.AppUtils2
import hik.common.os.commonwidget.guideview.Guide
import hik.common.os.commonwidget.guideview.GuideBuilder
import hik.common.os.commonwidget.guideview.GuideInfo
import hik.common.os.commonwidget.guideview.GuideViewHelper
import hik.common.os.commonwidget.guideview.component.Component
import hik.common.os.commonwidget.guideview.component.IconTextComponent
import hik.common.os.commonwidget.guideview.component.ImageTextDownComponent
import hik.common.os.commonwidget.guideview.component.ImageTextUpComponent
import hik.common.os.commonwidget.guideview.component.TextComponent
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import java.lang.ref.WeakReference

/**
 * 引导页的顺序调度处理, 通过 [Companion.getInstance] 按 activity 获取实例
 */
class GuideProcessor(val activityReference: WeakReference<Activity>) {

    private val TAG = "GuideProcessor"

    /**
     * Pending guides, kept sorted by priority from highest to lowest; index 0 is always the next
     * one taken by showGuideInternal or showNext.
     */
    internal val readyGuides = ArrayList<GuideViewInfo>()

    /**
     * Bound to the main looper, so the delayed start and every display post run on the UI thread
     * whatever thread enqueues.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 引导页是否正在展示
     */
    var isShowing = false
        private set

    /**
     * 当前正在显示的引导页
     */
    private var runningGuide: GuideViewInfo? = null

    /**
     * 分发 pageGuide runnable, 同一时间只能有一个pageGuide在显示
     */
    private val showGuideInternal = object : Runnable {
        override fun run() {
            synchronized(this) {
                // A guide already on screen blocks a new start; the queue then moves on only
                // through showNext, called from the step button or from a display that was
                // cancelled.
                if (runningGuide == null) {
                    // An empty queue yields null, which sends control to the branch that marks the
                    // processor idle.
                    val nextGuide = if (readyGuides.isNotEmpty()) readyGuides.removeAt(0) else null
                    if (nextGuide != null) {
                        LogUtils.w(
                            TAG,
                            "showNextGuide displayGuide, next guide >>> $nextGuide."
                        )
                        runningGuide = nextGuide
                        displayGuide(nextGuide)
                        // isShowing is set once a guide leaves the queue, before the posted
                        // display has run, so it stays true even if that display returns early.
                        isShowing = true
                    } else {
                        runningGuide = null
                        isShowing = false
                        LogUtils.w(
                            TAG,
                            "showNextGuide next guide is null, no guide should be shown."
                        )
                    }
                } else {
                    LogUtils.w(
                        TAG,
                        "showNextGuide current guide[$readyGuides] is showing. in handler"
                    )
                }
            }
        }
    }

    // 引导页信息
    class GuideViewInfo(
        val targetView: View,
        val guide: PageGuide,
        var showFlagListener: () -> Boolean = { true },
        var onDismissListener: (() -> Unit)? = null,
        var onShowListener: (() -> Unit)? = null,
        var fragment: Fragment? = null
    ) {
        // Set once from the guide's type; removeUnDisplayGuide matches on it so only one queued
        // guide per type survives.
        val uniqueId = guide.type.toString()
        // Read once at construction, so later changes to guide.priority do not change this guide's
        // place in the queue.
        val priority = guide.priority
        val icon = guide.icon
        val iconBackgroundColor = guide.iconBackgroundColor
        val title = guide.title
        val content = guide.content

        fun setDismissListener(listener: (() -> Unit)?) {
            onDismissListener = listener
        }

        override fun toString(): String {
            return "['${guide.key}' > '${guide.title}']"
        }
    }

    /**
     * Posting defers the view work to the next main-loop pass instead of running it inside the
     * caller's synchronized block.
     */
    private fun displayGuide(guide: GuideViewInfo) {
        mHandler.post {
            displayGuideWith(this, guide)
        }
    }

    /**
     * Unlike showGuideInternal it does not look at runningGuide, because its callers have just
     * finished or abandoned the current guide and replace it directly.
     */
    internal fun showNext() {
        synchronized(this) {
            val nextGuide = if (readyGuides.isNotEmpty()) readyGuides.removeAt(0) else null
            if (nextGuide != null) {
                LogUtils.w(
                    TAG,
                    "showNextGuide displayGuide, next guide >>> $nextGuide."
                )
                runningGuide = nextGuide
                displayGuide(nextGuide)
                isShowing = true
            } else {
                runningGuide = null
                isShowing = false
                LogUtils.w(
                    TAG,
                    "showNextGuide next guide is null, no guide should be shown."
                )
            }
        }
    }

    /**
     * 加入引导页, 若当前页未展示则启动引导页
     */
    fun enqueue(
        guideInfo: GuideViewInfo
    ) {
        synchronized(this) {
            // Same-type guides are dropped before the add: queue [E type 2] plus D of type 2
            // leaves only [D].
            removeUnDisplayGuide(guideInfo.guide)
            LogUtils.d(TAG, "enqueue new guide.$guideInfo")
            readyGuides.add(guideInfo)
            // sortByDescending is stable, so guides with equal priority keep their insertion
            // order.
            readyGuides.sortByDescending { it.priority }
            LogUtils.d(
                TAG,
                "finish enqueue and current guides >>> ${readyGuides.joinToString()}"
            )
            // Cancelling the pending start means a burst of enqueues shows its first guide one
            // second after the last call, not after the first.
            mHandler.removeCallbacks(showGuideInternal)
            if (runningGuide == null) {
                // 延迟一秒再显示
                mHandler.postDelayed(showGuideInternal, 1000)
            } else {
                LogUtils.w(
                    TAG,
                    "showNextGuide current guide[$readyGuides] is showing."
                )
            }
        }
    }

    /**
     * 检查引导页能否在 fragment 中展示, 能则返回该引导页, 否则返回 null
     */
    fun enqueueGuide(
        playGuide: GuideViewInfo,
        fragment: Fragment
    ): GuideViewInfo? {
        val currentAttachContext = activityReference ?: return null
        val guide = playGuide.guide
        val target = playGuide.targetView
        // All three must hold; a fragment that is added but hidden, or a target that is INVISIBLE
        // or GONE, takes the else branch.
        if (fragment.isAdded && fragment.isVisible && target.visibility == View.VISIBLE) {
            // The show flag is the caller's test of whether this guide still needs showing; false
            // drops the guide but leaves any queued same-type guide in place.
            if (playGuide.showFlagListener()) {
                // The fragment is kept so displayGuideWith later shows the overlay inside this
                // fragment rather than the whole activity.
                playGuide.fragment = fragment
                return playGuide
            }
            LogUtils.e(
                "GUIDE",
                "target view $playGuide.targetView, guide is already shown or target view is not visible."
            )
            return null
        } else {
            LogUtils.d(
                "GUIDE",
                "showGuide guide ${guide.key},currentAttachContext=$currentAttachContext" +
                        " ,isAdded=${fragment.isAdded}, isVisible=${fragment.isVisible}" +
                        ",  fragment is not visible"
            )
        }
        // Only reached when the fragment or target is not visible; stale queued guides of this
        // type are then removed too.
        removeUnDisplayGuide(guide)
        return null
    }

    /**
     * 筛选出能在 fragment 中展示的引导页, 不能展示时返回 null
     */
    fun enqueueGuides(
        targetView: View,
        playGuide: List<GuideViewInfo>,
        fragment: Fragment
    ): List<GuideViewInfo>? {
        val currentAttachContext = activityReference ?: return null
        // Visibility is checked against the one targetView argument, not against each guide's own
        // targetView.
        if (fragment.isAdded && fragment.isVisible && targetView.visibility == View.VISIBLE) {
            val filtered = ArrayList<GuideViewInfo>()
            playGuide.forEach {
                val shown = it.showFlagListener()
                if (shown) {
                    filtered.add(it)
                } else LogUtils.e(
                    "GUIDE",
                    "target view $targetView, guide is already shown. or view is not visible"
                )
            }
            // May be empty when every show flag is false; null is returned only when the fragment
            // or target is not visible. These guides get no fragment set.
            return filtered
        } else {
            playGuide.forEach {
                val guide = it.guide
                LogUtils.d(
                    "GUIDE",
                    "showGuide guide ${guide.key},currentAttachContext=$currentAttachContext" +
                            " ,isAdded=${fragment.isAdded}, isVisible=${fragment.isVisible},  fragment is not visible"
                )
                removeUnDisplayGuide(guide)
            }
            return null
        }
    }

    /**
     * 加入引导页, 若当前页未展示则启动引导页
     */
    fun enqueueList(
        guideList: List<GuideViewInfo>
    ) {
        synchronized(this) {
            guideList.forEach {
                // Each incoming guide first evicts queued guides of its type, so two of one type
                // in guideList leave only the later one.
                removeUnDisplayGuide(it.guide)
                LogUtils.d(TAG, "enqueue new guide.$it")
                readyGuides.add(it)
            }
            readyGuides.sortByDescending { it.priority }
            // 最后一个引导页的右按钮显示为 OK
            if (readyGuides.size > 0) {
                // After sorting, the last entry is the lowest-priority guide: queue [A 5] plus [B
                // 9, C 1] gives [B, A, C] and C's right button becomes OK. This writes into the
                // shared PageGuide, and the label is read again at display time.
                readyGuides[readyGuides.size - 1].guide.rightBtnText = R.string.kOSCVGOK
            }
            mHandler.removeCallbacks(showGuideInternal)
            if (runningGuide == null) {
                // 延迟一秒再显示
                mHandler.postDelayed(showGuideInternal, 1000)
            } else {
                LogUtils.w(
                    TAG,
                    "showNextGuide current guide[$readyGuides] is showing."
                )
            }
        }
    }


    /**
     * Removes the delayed start and any pending display posts for this processor; the queue,
     * runningGuide and the cached instance are left as they are.
     */
    fun recycle() {
        LogUtils.e(TAG, "recycle.")
        mHandler.removeCallbacksAndMessages(null)
    }

    fun removeUnDisplayGuide(guide: PageGuide) {
        val removeList = ArrayList<GuideViewInfo>()
        readyGuides.iterator().forEach {
            // Matches by type only, so guides with different keys but the same type count as
            // duplicates.
            if (it.uniqueId == guide.type.toString()) {
                removeList.add(it)
            }
        }
        LogUtils.d(TAG, "remove same type guide.${removeList.joinToString()}")
        // Converting to a set makes removeAll drop every entry equal to a collected one.
        readyGuides.removeAll(removeList.toSet())
    }

    companion object {
        /**
         * Static list shared by all activities; entries whose activity has been collected are
         * pruned on each getInstance call.
         */
        private val cacheProcessor = ArrayList<GuideProcessor>()

        /**
         * 返回 activity 对应的实例, 没有则新建
         */
        fun getInstance(activity: Activity): GuideProcessor {
            val removeFragmentData = ArrayList<GuideProcessor>()
            var instance: GuideProcessor? = null
            cacheProcessor.forEach {
                val toActivity = it.activityReference.get()
                // A cleared reference is collected for removal; it cannot also match because
                // activity is non-null.
                if (toActivity == null) removeFragmentData.add(it)
                if (toActivity == activity) instance = it
            }
            if (removeFragmentData.isNotEmpty()) cacheProcessor.removeAll(removeFragmentData.toSet())

            // No live match means this activity has no processor yet, so a new one is created and
            // cached.
            if (instance == null) {
                instance = GuideProcessor(WeakReference(activity))
                cacheProcessor.add(instance!!)
            }
            return instance!!
        }

        /**
         * 显示引导帮助提示页
         */
        private fun displayGuideWith(
            processor: GuideProcessor,
            info: GuideViewInfo
        ) {
            val activity = processor.activityReference.get() ?: return
            // In landscape the guide is not shown and showNext is not called.
            if (OSVPScreenUtils.isLandscape(activity)) {
                return
            }
            // The flag is checked again because it may have changed during the one-second delay; a
            // guide that no longer applies is skipped in favour of the next.
            if (info.showFlagListener().not()) {
                processor.showNext()
                return
            }
            // Image styles (3 and 4) show the guide's icon as their image; the others as an icon.
            // The left button is the skip button, the right one the step button; no style uses the
            // centred button. The build's components draw no icon background colour.
            val component: Component = when (info.guide.guideType) {
                // 上图片下文字
                3 -> {
                    ImageTextUpComponent(
                        GuideInfo(
                            title = AppUtils2.getString(info.title),
                            des = AppUtils2.getString(info.content),
                            image = info.icon,
                            skipTitle = info.guide.leftBtnText?.let { AppUtils2.getString(it) },
                            btnTitle = AppUtils2.getString(info.guide.rightBtnText),
                            isCenterBtn = false
                        )
                    )
                }
                // 无图 就是一堆字
                2 -> {
                    TextComponent(
                        GuideInfo(
                            title = AppUtils2.getString(info.title),
                            des = AppUtils2.getString(info.content),
                            icon = info.icon,
                            skipTitle = info.guide.leftBtnText?.let { AppUtils2.getString(it) },
                            btnTitle = AppUtils2.getString(info.guide.rightBtnText),
                            isCenterBtn = false
                        )
                    )
                }
                // 下图片上文字
                4 -> {
                    ImageTextDownComponent(
                        GuideInfo(
                            title = AppUtils2.getString(info.title),
                            des = AppUtils2.getString(info.content),
                            image = info.icon,
                            skipTitle = info.guide.leftBtnText?.let { AppUtils2.getString(it) },
                            btnTitle = AppUtils2.getString(info.guide.rightBtnText),
                            isCenterBtn = false
                        )
                    )
                }
                else -> {
                    IconTextComponent(
                        GuideInfo(
                            title = AppUtils2.getString(info.title),
                            des = AppUtils2.getString(info.content),
                            icon = info.icon,
                            skipTitle = info.guide.leftBtnText?.let { AppUtils2.getString(it) },
                            btnTitle = AppUtils2.getString(info.guide.rightBtnText),
                            isCenterBtn = false
                        )
                    )
                }
            }

            val guide: Guide = GuideBuilder()
                .setTargetView(info.targetView)
                .setAnchor(info.guide.anchor)
                .setComponent(component)
                .setOnVisibilityChangedListener(object :
                    GuideBuilder.OnVisibilityChangedListener {
                    // Skip discards every queued guide, so the rest of the sequence is never
                    // shown; the dismiss listener is not called.
                    override fun onSkip() {
                        processor.readyGuides.clear()
                    }

                    // The dismiss listener runs before the next guide is taken, so it sees this
                    // guide finished before its successor is displayed.
                    override fun onStep() {
                        info.onDismissListener?.invoke()
                        processor.showNext()
                    }
                })
                .createGuide()

            // The helper's showing flag is cleared before the new bundle is added.
            GuideViewHelper.instance.setShowing(false)
            GuideViewHelper.instance.addGuideViewBundle(guide)
            // 展示前再次确认是否仍需展示
            if (info.showFlagListener().not()) {
                processor.showNext()
                return
            }
            // A guide filtered through enqueueGuide is shown inside its fragment; any other guide
            // is shown over the activity.
            info.fragment?.let { GuideViewHelper.instance.showGuideView(activity, it) }
                ?: GuideViewHelper.instance.showGuideView(activity)
        }

    }
}
