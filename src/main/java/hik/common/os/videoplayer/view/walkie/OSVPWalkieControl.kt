/*
 * Coordinates a voice intercom session for one play window. startIntercom forces a single-pane
 * layout and shows a loading state, then either calls startWalkie on the live-view control at once
 * or stores the type until the next onPlaySuccess when needReplay asks for it. The playback
 * callbacks finish or cancel that deferred start and stop an active session. handleMessage routes
 * messages 115, 116 and 114 to onIntercomSuccess, onIntercomStop and onIntercomFailed, which set
 * isTalking, clear the loading state, show or hide views, notify the basic toolbar and callbacks,
 * and restore the layout saved in lastWindowMode.
 */
package hik.common.os.videoplayer.view.walkie

import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseViewComp
import android.os.Message

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPLiveViewControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolBarControl
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.isComponentUiValid
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 对讲组件控制器
 *
 */
open class OSVPWalkieControl(playControl: OSVPBasePlayControl) : BaseCompControl(playControl),
    OSVPWalkieControlCallback {

    /**
     * 暂时保存窗口
     */
    private var lastWindowMode: WindowSplitMode? = null

    /**
     * 标记着开启对讲时正在切换回播，结束播放后可以对讲
     */
    var aboutTalking: Boolean = false
        /**
         * Set true only by startIntercom and cleared, together with talkingType, by onPlaySuccess
         * or onPlayFailure.
         */
        private set

    /**
     * 对讲时缓存的type，如果aboutTalking为true，播放成功后使用
     */
    private var talkingType: Int? = null

    /**
     * This class only ever resets this to 0: at the end of onIntercomStop, whether or not a
     * session was active, and on both exits of onIntercomFailed.
     */
    var intercomTime: Int = 0

    /**
     * Re-evaluated on every access with a safe cast, so it is null whenever the play control does
     * not implement IOSVPLiveViewControl; the start and stop paths then return without doing
     * anything.
     */
    private val liveviewControl: IOSVPLiveViewControl?
        get() = playControl as? IOSVPLiveViewControl

    /**
     * The cast runs once on first access, and Kotlin's lazy keeps the result, so a null seen then
     * (no component or fragment yet) stays null for this control's lifetime.
     */
    private val multiWindowPlayPage: IMultiWindowPlayPage? by lazy {
        component?.fragment as? IMultiWindowPlayPage
    }

    /**
     * Becomes true only in onIntercomSuccess and false only in onIntercomStop, so stopIntercom and
     * quickStopIntercom do nothing until a start has been confirmed.
     */
    var isTalking: Boolean = false
        private set

    open fun startIntercom(type: Int) {
        // maxWindow must run before needReplay: it saves the old split mode and switches to ONE,
        // and needReplay then compares the saved mode with the new one. Example: starting from a
        // non-ONE layout saves that mode, the current mode becomes ONE, and the modes differ, so
        // the start is deferred unless playState is 2.
        maxWindow()
        // The loading state is cleared by whichever of onIntercomSuccess, onIntercomStop,
        // onIntercomFailed or, for a deferred start, onPlayFailure runs next.
        setLocalOperationLoading("main_live_intercom")
        if (needReplay()) {
            aboutTalking = true
            talkingType = type
        } else {
            realStartIntercom(type)
        }
    }

    /**
     * In playMode 257 neither the layout nor lastWindowMode is touched. Otherwise the current mode
     * is saved even when it is already ONE, and the window group's double-click and long-press are
     * turned off until resetWindow turns them back on.
     */
    private fun maxWindow() {
        if (component?.playMode == 257) {
            return
        }
        lastWindowMode = multiWindowPlayPage?.splitModeLiveData?.value
        if (lastWindowMode != WindowSplitMode.ONE) {
            multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
        }
        component?.fragment?.windowGroup?.doubleClickable = false
        component?.fragment?.windowGroup?.longPressable = false
    }

    /**
     * In playMode 257 the result is simply playState != 2. In other modes it is true only when
     * playState is not 2 and either no mode was saved while the current one is not ONE, or the
     * saved mode differs from the current one. Example: saved ONE, current ONE gives false
     * whatever the playState.
     */
    private fun needReplay(): Boolean {
        return if (component?.playMode == 257) {
            if (playControl.windowState.playState != 2) {
                //还未开始回播，先去回播
                true
            } else {
                false
            }
        } else {
            if (lastWindowMode == null && multiWindowPlayPage?.splitModeLiveData?.value != WindowSplitMode.ONE) {
                //第一次对讲，并且当前画面大于1，需要回播并最大化
                if (playControl.windowState.playState != 2) {
                    //还未开始回播，先去回播
                    true
                } else {
                    false
                }
            } else if (lastWindowMode != null && lastWindowMode != multiWindowPlayPage?.splitModeLiveData?.value) {
                //画面有改变，也要回播
                if (playControl.windowState.playState != 2) {
                    //还未开始回播，先去回播
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * 真正开始对讲
     */
    private fun realStartIntercom(type: Int) {
        if (liveviewControl == null) {
            return
        }
        // The type goes into the shared window state before startWalkie is called.
        windowState.liveViewState.walkieType = type
        //开启对讲
        liveviewControl!!.startWalkie()

        // Window selection stays enabled in playModes 257 and 4098; onIntercomStop re-enables it
        // under the same test, while quickStopIntercom and onIntercomFailed re-enable it in every
        // mode.
        if (component?.playMode != 257
            && component?.playMode != 4098
        ) {
            (component?.fragment as? IMultiWindowPlayPage)?.disableSelectWindow(true)
        }
    }

    /**
     * Only asks the live-view control to stop. Clearing isTalking, restoring the layout and hiding
     * the page wait for onIntercomStop.
     */
    open fun stopIntercom(loading: Boolean) {
        if (liveviewControl == null || !isTalking) {
            return
        }
        if (loading) {
            setLocalOperationLoading("main_live_intercom")
        }
        liveviewControl!!.stopWalkie()
    }

    /**
     * Unlike stopIntercom, this tears down the window state at once: it hides the play view,
     * re-enables selection and restores the layout before calling stopWalkie.
     */
    fun quickStopIntercom(loading: Boolean) {
        if (liveviewControl == null || !isTalking) {
            return
        }

        // The play view is left alone only in landscape with playMode 257; the same test guards
        // every show or hide of the play view in this class.
        if (component?.isLandscapeOrientation() != true
            || component?.playMode != 257
        ) {
            component?.hidePlayView(component?.curPlayResource)
        }
        (component?.fragment as? IMultiWindowPlayPage)?.disableSelectWindow(false)
        resetWindow()
        liveviewControl!!.stopWalkie()
    }

    private fun resetWindow() {
        if (component?.playMode == 257) {
            return
        }
        component?.fragment?.windowGroup?.doubleClickable = true
        component?.fragment?.windowGroup?.longPressable = true
        // A saved mode of ONE is not applied and stays in lastWindowMode. Any other saved mode is
        // applied and then cleared, so the next startIntercom records a fresh layout.
        if (lastWindowMode != null && lastWindowMode != WindowSplitMode.ONE) {
            multiWindowPlayPage?.splitModeLiveData?.value = lastWindowMode!!
            lastWindowMode = null
        }

    }

    fun isNowTalking(): Boolean {
        // Reads walkieState 1 or 2 from the shared window state, independent of isTalking.
        return playControl.windowState.liveViewState.walkieState == 2
                || playControl.windowState.liveViewState.walkieState == 1
    }

    fun getWalkieComponent(): OSVPWalkieComp? {
        return component as OSVPWalkieComp?
    }

    override fun onDetach() {
        // Cleanup runs only when this control's play resource is the one the component currently
        // shows.
        if (playControl.playResource == component?.curPlayResource) {
            if (isTalking && (component?.isLandscapeOrientation() != true
                        || component?.playMode != 257)
            ) {
                component?.hidePlayView(component?.curPlayResource)
            }
            setLocalOperationLoading("main_live_intercom", false)
            stopIntercom(false)
        }
        super.onDetach()
    }

    /**
     * 播放开始成功
     */
    override fun onPlaySuccess() {
        super<BaseCompControl>.onPlaySuccess()
        // Completes a start deferred by startIntercom. Both fields are cleared afterwards so that
        // a later play success does not start another session.
        if (aboutTalking && talkingType != null) {
            //点击的时候是回播，播放成功后可以开始对讲
            realStartIntercom(talkingType!!)
            aboutTalking = false
            talkingType = null
        }
    }

    /**
     * 播放失败
     */
    override fun onPlayFailure(entity: ErrorEntity?) {
        super<BaseCompControl>.onPlayFailure(entity)
        // A deferred start is dropped and its loading state cleared, because no intercom will
        // begin.
        if (aboutTalking) {
            aboutTalking = false
            talkingType = null
            setLocalOperationLoading("main_live_intercom", false)
        }
        // An active session on the current resource is asked to stop. The teardown itself happens
        // in onIntercomStop.
        if (isTalking) {
            if (playControl.playResource == component?.curPlayResource) {
                setLocalOperationLoading("main_live_intercom", false)
                stopIntercom(false)
            }
        }
    }

    /**
     * 播放停止
     */
    override fun onPlayStop() {
        super<BaseCompControl>.onPlayStop()
        if (isTalking) {
            if (playControl.playResource == component?.curPlayResource) {
                stopIntercom(false)
            }
        }
    }

    override fun onIntercomSuccess() {
        // The guard makes a repeated success message a no-op. isTalking is set even when the UI is
        // not valid, so a later stop still goes through.
        if (!isTalking) {
            isTalking = true
            setLocalOperationLoading("main_live_intercom", false)
            if (isComponentUiValid()) {
                getWalkieComponent()?.displayPage()
                getWalkieComponent()?.onIntercomSuccess()
                if (component?.isLandscapeOrientation() != true
                    || component?.playMode != 257
                ) {
                    component?.displayPlayView(component?.curPlayResource)
                }
                startVoiceTalkSuccessUpdateHeadsetStatus()
                val basicToolBarControl =
                    getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?
                basicToolBarControl?.onIntercomSuccess()
                // Only callbacks that implement OSVPWalkieControlCallback are notified; the rest
                // are skipped by the safe cast.
                callbacks.forEach {
                    (it as? OSVPWalkieControlCallback)?.onIntercomSuccess()
                }
            }
        }
    }

    override fun onIntercomStop() {
        if (isTalking) {
            // Each lookup falls back to false when the component or its control for the current
            // resource is missing, so absent features count as closed.
            val isPtzOpen = (component?.getComponent<BaseViewComp>(ComponentKey.PTZ)
                ?.getCompControl<BaseCompControl>(component?.curPlayResource) as OSVPPtzControl?)?.isPTZOpen()
                ?: false
            //如果ptz打开着则先不恢复窗口大小
            val isFecOpen = (component?.getComponent<BaseViewComp>(ComponentKey.FEC)
                ?.getCompControl<BaseCompControl>(component?.curPlayResource) as OSVPFecControl?)?.isFecOn
                ?: false
            //如果fec打开着则先不恢复窗口大小
            val isAlarmOutOpen =
                (component?.getComponent<BaseViewComp>(ComponentKey.ALARM_OUTPUT)
                    ?.getCompControl<BaseCompControl>(component?.curPlayResource) as OSVPAlarmOutputControl?)?.isAlarmOutOpen()
                    ?: false
            //如果报警输出打开着则先不恢复窗口大小
            if (!isPtzOpen && !isFecOpen && !isAlarmOutOpen) {
                // If PTZ, FEC or alarm output is still open, the layout stays single-pane and
                // lastWindowMode keeps the saved mode.
                resetWindow()
            }
            isTalking = false
            setLocalOperationLoading("main_live_intercom", false)
            if (isComponentUiValid()) {
                getWalkieComponent()?.hidePage()
                if (component?.isLandscapeOrientation() != true
                    || component?.playMode != 257
                ) {
                    component?.hidePlayView(component?.curPlayResource)
                }
                stopVoiceTalkSuccessUpdateHeadsetStatus()
                val basicToolBarControl =
                    getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?
                basicToolBarControl?.onIntercomStop()
                callbacks.forEach {
                    (it as? OSVPWalkieControlCallback)?.onIntercomStop()
                }
                if (component?.playMode != 257
                    && component?.playMode != 4098
                ) {
                    (component?.fragment as? IMultiWindowPlayPage)?.disableSelectWindow(false)
                }
            }
        }
        intercomTime = 0
    }


    override fun onIntercomFailed() {
        setLocalOperationLoading("main_live_intercom", false)
        // The layout is restored here only before success. In a session that is already running,
        // stopIntercom sends a stop request, and onIntercomStop handles the layout later.
        if (!isTalking) {
            resetWindow()
        }
        stopIntercom(false)
        // With no valid UI, notifications are skipped but the counter is still reset.
        if (!isComponentUiValid()) {
            intercomTime = 0
            return
        }

        if (component?.isLandscapeOrientation() != true
            || component?.playMode != 257
        ) {
            component?.hidePlayView(component?.curPlayResource)
        }

        val basicToolBarControl = getComponentControl(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolBarControl?
        basicToolBarControl?.onIntercomFailed()
        callbacks.forEach {
            (it as? OSVPWalkieControlCallback)?.onIntercomFailed()
        }
        (component?.fragment as? IMultiWindowPlayPage)?.disableSelectWindow(false)
        intercomTime = 0
    }

    private fun startVoiceTalkSuccessUpdateHeadsetStatus() {
    }

    private fun stopVoiceTalkSuccessUpdateHeadsetStatus() {
    }

    /**
     * Returns true for the three intercom messages it handles and passes every other id to the
     * base class.
     */
    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        when (msgId) {
            115 -> onIntercomSuccess()
            116 -> onIntercomStop()
            114 -> {
                //错误原因
                var errMsg: CharSequence? = null
                // Only a String payload becomes error text. A null or non-String payload, or an
                // empty string, shows no toast.
                if (msg.obj == null) {
                    errMsg = null
                } else if (msg.obj is String) {
                    errMsg = msg.obj as String?
                }

                if (!errMsg.isNullOrEmpty()) {
                    val activity =
                        HiFrameworkApplication.getInstance().currentActivity
                    ToastEx.showError(activity, errMsg)
                }
                // Failure handling runs whether or not a toast was shown.
                onIntercomFailed()
            }
            else -> return super.handleMessage(msgId, msg)
        }
        return true
    }

}
