/*
 * Replaces record-finish handling so that after the play view is hidden and every registered
 * callback is told, a finish made by the user opens the result page 100 ms later on the main
 * thread. Only one delayed display is pending at a time: each new one cancels the previous, and
 * OSVPAccessRecordComp.onDetach cancels through cancelAccessRecordResult. The task clears its own
 * state on every exit, whether it showed the page or gave up.
 */
package hik.common.os.videoplayer.view.access

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.record.OSVPRecordControlCallback

/**
 * 门禁录像跟踪控制器，用于处理异步录像结果展示时序。
 */
internal class OSVPAccessRecordControl(playControl: OSVPBasePlayControl) : OSVPRecordControl(playControl),
    OSVPAccessRecordWindowSwitchStopper {

    /**
     * Bound to the main looper, so the display task runs on the UI thread whichever thread
     * reported the finish.
     */
    private val accessHandler = Handler(Looper.getMainLooper())

    private var accessFinishRunnable: Runnable? = null

    /**
     * 记录当前录像结果对应的分享 Fragment 组件。
     */
    private var pendingRecordComponent: BaseFragmentComp? = null

    /**
     * 分发录像结束事件，并在需要时延迟展示门禁录像结果。
     */
    override fun onRecordFinish(thumbnailFilePath: String?, recordFilePath: String?, byUser: Boolean) {
        component?.hidePlayView(playResource)
        callbacks.forEach { (it as OSVPRecordControlCallback).onRecordFinish(thumbnailFilePath, recordFilePath, byUser) }
        // A finish with byUser false only hides and notifies; no result page is scheduled.
        if (byUser) {
            displayRecordResultLater(thumbnailFilePath, recordFilePath)
        }
    }

    /**
     * 延迟展示录像结果。
     *
     * 通过组件实例暂存当前结果，页面仍挂载时才展示。
     */
    private fun displayRecordResultLater(thumbnail: String?, file: String?) {
        // If two finishes arrive within 100 ms, only the later result is shown.
        cancelAccessRecordResult()
        // Captured now, so a later change of playResource does not change which resource the page
        // shows.
        val resource = playResource
        val component = component ?: return
        pendingRecordComponent = component as BaseFragmentComp
        val task = Runnable {
            try {
                // Read when the task runs, so a cancel that nulls this field also stops a task
                // that is already running.
                val pendingComponent = pendingRecordComponent ?: return@Runnable
                // Skips the display when the fragment has been removed or its view destroyed in
                // the meantime.
                if (!pendingComponent.fragment.isAdded || pendingComponent.fragment.view == null) {
                    return@Runnable
                }
                val params = Bundle().apply {
                    // Each list holds exactly one entry, which may be null.
                    putStringArrayList("thumbnail_file_path", arrayListOf(thumbnail))
                    putStringArrayList("record_file_path", arrayListOf(file))
                }
                pendingComponent.displayPage(resource, params)
            } finally {
                accessFinishRunnable = null
                pendingRecordComponent = null
            }
        }
        accessFinishRunnable = task
        accessHandler.postDelayed(task, 100)
    }

    /**
     * 取消尚未执行的门禁录像结果展示动作。
     */
    fun cancelAccessRecordResult() {
        accessFinishRunnable?.let(accessHandler::removeCallbacks)
        accessFinishRunnable = null
        pendingRecordComponent = null
    }

    /**
     * 门禁切窗时结束录像。
     */
    override fun stopRecordByAccessWindowSwitch() {
        stopRecord(true)
    }
}
