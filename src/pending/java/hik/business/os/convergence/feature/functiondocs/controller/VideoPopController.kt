/*
 * Decides which function-docs video pop-up a page gets and shows it. showPop reads the page key
 * from the FloatingMagnetListener: a page not yet in firstPopPages gets an analytics event and a
 * HowToVideoDialog, and a page not in sessionResidePages gets a resident FuncDocsVideoPopover
 * attached to the activity's content view. The companion's page sets are shared by every
 * controller instance. The last manager built is kept so hide() can remove its popover.
 */
package hik.business.os.convergence.feature.functiondocs.controller

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FuncDocsAnalysis
import hik.business.os.convergence.component.utils.DimenUtils
import hik.business.os.convergence.feature.functiondocs.utils.FuncDocsVideoManager
import hik.business.os.convergence.feature.functiondocs.view.FuncDocsVideoPopover
import hik.business.os.convergence.feature.functiondocs.widget.HowToVideoDialog
import preference.PrefDelegate

class VideoPopController(private val context: FloatingMagnetListener) :PopController {
    private var videoManager: FuncDocsVideoManager? = null

    override fun showPop(): Boolean {
        // Read once, so the contains check and the update below use the same snapshot.
        val firstPopPages = firstPopPages
        if(!firstPopPages.contains(context.pageKey())) {
            //首次进入该页面的弹窗逻辑
            FlurryReporter.logEvent(
                FuncDocsAnalysis.EventMapId.FUNC_DOCS_VIDEO_SHOW_ID.eventId,
                mapOf(
                    FuncDocsAnalysis.Key.FUNC_TYPE.key to FuncDocsAnalysis.funcDocsByPage[context.pageKey()],
                )
            )
            // Only the first page flagged isVideo is used; with none, no dialog is shown but the
            // page is still recorded below.
            context.pages.firstOrNull { it.isVideo }?.also {
                HowToVideoDialog(
                    it.docUrl,
                    it.docTitle,
                    context.pageKey()
                ).apply {
                    // Closing the dialog by dismissal falls through to the resident popover.
                    onDismiss = {
                        showResideVideo()
                    }
                    // Adds to residePage only, which seeds sessionResidePages just when the
                    // companion is initialised, so this suppresses the resident popover from the
                    // next process on.
                    onClose = {
                        residePage += context.pageKey()
                    }
                }.show(context.activity.supportFragmentManager, "")
            }
            // Recorded even when no video page exists, so this branch runs once per page key.
            PageProperties.firstPopPages = firstPopPages + context.pageKey()
            return true
        }
        // Second and later calls for a recorded page: show the resident popover until it is closed
        // or clicked in this process; otherwise return false.
        if(!sessionResidePages.contains(context.pageKey())) {
            showResideVideo()
            return true
        }
        return false
    }

    private fun showResideVideo() {
        val manager = FuncDocsVideoManager(context.activity)
        // 50 dp of bottom margin only for DeviceBatchConfigActivity; every other page gets 0.
        val bottomMargin = DimenUtils.dp2px(context.activity, if (context.pageKey() == "DeviceBatchConfigActivity") 50F else 0F)

        val cloneView: ViewGroup =
            manager.activity.window.decorView.findViewById(android.R.id.content)

        //1- 获取clone视图，把视频控件添加到这个view上
        manager.mRootView = cloneView

        if (manager.videoPopover == null) {
            manager.videoPopover = FuncDocsVideoPopover(manager.activity)
        }

        //3 判断root视图的根布局，调整layout属性
        val rootLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        rootLayoutParams.setMargins(0, 0, 0, bottomMargin)
        manager.videoPopover?.gravity = Gravity.BOTTOM
        manager.videoPopover?.layoutParams = rootLayoutParams
        manager.videoPopover?.setCurrentVideoFlag(context.pageKey())

        //4 添加到各个界面的竖根布局上
        val rootView = manager.mRootView
        val tag = manager.videoPopover?.parent

        // Attach only when the popover is not already under the content view and no other
        // FuncDocsVideoPopover is there, so repeated calls don't stack popovers.
        if (tag != rootView) {
            //当前视频悬浮窗没有添加到view上，尝试添加
            if (rootView?.children?.none { it is FuncDocsVideoPopover } == true) {
                //父容器不是当前要添加的视频悬浮窗的父容器，所以需要添加
                if (manager.videoPopover?.parent != null) {
                    //清除自己的view避免在其它视图上显示
                    (manager.videoPopover?.parent as ViewGroup).removeView(manager.videoPopover)
                }
                // In a LinearLayout, index 0 puts the popover first.
                if (rootView is LinearLayout) {
                    //如果父布局是LinearLayout，就要加到第一个item
                    rootView.addView(manager.videoPopover, 0)
                } else {
                    rootView?.addView(manager.videoPopover)
                }
            }
        }
        //加载视频地址和标题
        context.pages.firstOrNull { it.isVideo }?.also {
            manager.videoPopover?.setVideoUrl(it.docUrl)
            manager.videoPopover?.setVideoTitle(it.docTitle)
        }
        // Closing hides it for this process only.
        manager.setOnCloseListener {
            sessionResidePages += context.pageKey()
        }
        // A click hides it both for this process and in the stored residePage set.
        manager.videoPopover?.setOnClick {
            sessionResidePages += context.pageKey()
            residePage += context.pageKey()
        }
        manager.videoPopover?.visibility = View.VISIBLE
        // Overwrites any earlier manager, so hide() removes only the latest popover.
        videoManager = manager
    }

    override fun hide() {
        // Does nothing if showResideVideo has never run.
        videoManager?.removePopover()
    }

    companion object PageProperties {
        /**
         * Page keys that have already had their first-visit pop-up, held through PrefDelegate.
         */
        private var firstPopPages by PrefDelegate("doc_first_pop")
        /**
         * Page keys whose resident video was clicked or whose dialog was closed.
         */
        private var residePage by PrefDelegate("video_reside_pop")
        // pages whose resident video was closed during this process
        private var sessionResidePages: Set<String> = residePage.toSet()
    }

}
