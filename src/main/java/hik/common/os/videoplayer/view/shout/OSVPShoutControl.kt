/*
 * Runs the shout flow of the live player. It opens an RTC call room, sometimes only after an
 * asynchronous lookup of the speaker channel tied to the camera, and closes it again on dismiss,
 * stop or detach. Subclasses carry out the audio and RTC work through the abstract members, while
 * this class handles the window layout, the loading state and the speaking flag. maxWindow saves
 * the split mode and forces one window before a call, and resetWindow undoes that on dismiss. The
 * speaking flag lives in the global OSVPLiveViewState, so any code reading that state sees it.
 */
package hik.common.os.videoplayer.view.shout

import io.reactivex.Single

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.state.OSVPLiveViewState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarComp
import hik.common.os.videoplayer.view.tools.isComponentUiValid
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class OSVPShoutControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl),
    OSVPShoutControlCallback {

    /**
     * Lazy caches its first result, null included, so if the fragment is missing or is not an
     * IMultiWindowPlayPage on first access, the split-mode steps stay no-ops for the life of this
     * control.
     */
    private val multiWindowPlayPage: IMultiWindowPlayPage? by lazy {
        val fragment = component?.fragment
        if (fragment is IMultiWindowPlayPage) {
            return@lazy fragment
        }
        return@lazy null
    }

    /**
     * Three states, with null meaning never set; this class only stores and returns it.
     */
    private var isMute: Boolean? = null

    /**
     * The split mode seen by maxWindow, kept so resetWindow can restore it after the call.
     */
    private var lastWindowMode: WindowSplitMode? = null

    fun startShout() {
        enableLocalAudio()
    }

    fun stopShout() {
        disableLocalAudio()
    }

    abstract fun enableLocalAudio()

    abstract fun disableLocalAudio()

    abstract fun isNetworkSpeaker(deviceSerial: String?): Boolean

    abstract fun inviteJoin(deviceSerial: String, channelNum: Int?)

    abstract fun hangUpRTCCall()

    abstract fun createRTCCall(deviceSerial: String, channelNum: Int?)

    abstract fun dismissRoom()

    /**
     * Returning null means there is no lookup, and createRelatedRTCCallRoom then calls directly
     * with the camera's channel number.
     */
    open fun resolveRelatedSpeakerChannel(
        speakerDeviceSerial: String,
        cameraDeviceSerial: String,
        cameraChannelNo: Int
    ): Single<Int>? {
        return null
    }

    /**
     * Non-null while a lookup is pending; it blocks a second lookup and lets cancelRelationQuery
     * dispose the pending one.
     */
    private var relationQuery: io.reactivex.disposables.Disposable? = null

    /**
     * The window is maximized before the subclass creates the call, so the call page opens in
     * single-window layout.
     */
    fun createRTCCallRoom(deviceSerial: String, channelNum: Int? = null) {
        maxWindow()
        createRTCCall(deviceSerial, channelNum)
    }

    fun createRelatedRTCCallRoom(
        speakerDeviceSerial: String,
        cameraDeviceSerial: String,
        cameraChannelNo: Int
    ) {
        // Repeat requests while a lookup is still pending are ignored rather than queued.
        val runningQuery = relationQuery
        if (runningQuery != null && !runningQuery.isDisposed) {
            return
        }
        val relatedSpeakerObservable = resolveRelatedSpeakerChannel(
            speakerDeviceSerial,
            cameraDeviceSerial,
            cameraChannelNo
        )
        if (relatedSpeakerObservable == null) {
            createRTCCallRoom(speakerDeviceSerial, cameraChannelNo)
            return
        }
        // Kept so the result can be compared by identity; with no resource the method returns
        // before any loading state is set.
        val playResource = component?.curPlayResource ?: return

        setLocalOperationLoading("main_live_shout")
        // The lookup runs on the Schedulers.io() scheduler and fails through the error callback if no result
        // arrives within 30 seconds, so the loading state is always cleared one way or the other.
        relationQuery = relatedSpeakerObservable.subscribeOn(Schedulers.io()).timeout(
            30,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ relatedChannelNo ->
                relationQuery = null
                // Besides a changed resource, the call is also dropped if the UI is no longer
                // valid, playback stopped, the serial or channel differs, or the camera no longer
                // maps to this speaker; every such case only clears the loading state.
                val currentResource = component?.curPlayResource
                // 查询期间播放资源已变化时不再发起喊话
                if (!isComponentUiValid() || !isPlaying() || currentResource == null || currentResource !== playResource
                    || currentResource.deviceSerial != cameraDeviceSerial
                    || currentResource.channelNo != cameraChannelNo
                    || currentResource.getRelationSpeakerSerial(cameraDeviceSerial, cameraChannelNo) != speakerDeviceSerial
                ) {
                    setLocalOperationLoading("main_live_shout", false)
                    isComponentUiValid()
                } else {
                    createRTCCallRoom(speakerDeviceSerial, relatedChannelNo)
                }
            }) {
                // Timeouts come here as well: loading is cleared, the toast shows only while the
                // UI is valid, and the failure callback, which here only logs, is invoked.
                relationQuery = null
                setLocalOperationLoading("main_live_shout", false)
                if (isComponentUiValid()) {
                    view.showToast("\u67e5\u8be2\u558a\u8bdd\u901a\u9053\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                }
                onCreateRTCCallFailed()
            }
    }

    /**
     * The pending lookup is cancelled first so a late result cannot reopen a room after the window
     * is restored and the room dismissed.
     */
    fun dismissERTCRoom() {
        cancelRelationQuery()
        resetWindow()
        dismissRoom()
    }

    override fun onDismissRoomSuccess() {
        // 设置当前共享的状态
        setSpeaking(false)
        // 关闭喊话页面
        val component = component as OSVPShoutComp
        component.hidePage()
        // Forwards the result to the shout component, then lets a tap on the landscape page hide
        // the main toolbar again.
        getComponent_2()?.onDismissRoomSuccess()
        val mainToolbarComp = component?.getComponent(ComponentKey.MAIN_TOOL_BAR) as OSVPMainToolbarComp?
        mainToolbarComp?.landPageDisplayHideOnClick = true
    }

    override fun onInviteRTCCallSuccess() {
        LogUtils.d("ShoutController", "onInviteRTCCallSuccess")
    }

    override fun onInviteRTCCallFailed() {
        LogUtils.d("ShoutController", "onInviteRTCCallFailed")
    }

    override fun onHangUpSuccess() {
        super.onHangUpSuccess()
    }

    override fun onHangUpFailed() {
        super.onHangUpFailed()
    }

    override fun onBellTimeoutSuccess() {
        super.onBellTimeoutSuccess()
    }

    override fun onBellTimeoutFailed() {
        super.onBellTimeoutFailed()
    }

    override fun onCreateRTCCallSuccess() {
        LogUtils.d("ShoutController", "onCreateRTCCallSuccess:thread:" + Thread.currentThread().name)
        // 设置当前共享的状态
        setSpeaking(true)
        (component as OSVPShoutComp).displayPage()

        // In landscape the main toolbar is also hidden so the shout page is not covered.
        getComponent_2()?.onCreateRTCCallSuccess()
        val context = component?.fragment?.context
        if (OSVPScreenUtils.isLandscape(context)) {
            val component =
                component?.getComponent(ComponentKey.MAIN_TOOL_BAR) as OSVPMainToolbarComp?
            component?.hidePage()
        }

    }

    override fun onCreateRTCCallFailed() {
        LogUtils.d("ShoutController", "onCreateRTCCallFailed")
    }

    override fun onCancelRTCCallSuccess() {
        super.onCancelRTCCallSuccess()
    }

    override fun onCancelRTCCallFailed() {
        super.onCancelRTCCallFailed()
    }

    /**
     * Does nothing when no lookup is pending; otherwise disposing it ensures neither callback
     * runs, so the loading state is cleared here instead.
     */
    private fun cancelRelationQuery() {
        val query = relationQuery ?: return
        query.dispose()
        relationQuery = null
        setLocalOperationLoading("main_live_shout", false)
        isComponentUiValid()
    }

    fun isSpeaking(): Boolean {
        return OSVPLiveViewState.isSpeaking
    }

    fun setSpeaking(value: Boolean) {
        OSVPLiveViewState.isSpeaking = value
    }

    fun getComponent_2(): OSVPShoutComp? {
        return component as OSVPShoutComp?
    }

    override fun onDetach() {
        cancelRelationQuery()
        super.onDetach()
    }

    override fun onPlayStop() {
        cancelRelationQuery()
        // Picks BaseCompControl's implementation explicitly; the pending lookup is cancelled first
        // because its result would no longer apply.
        super<BaseCompControl>.onPlayStop()
    }

    private fun maxWindow() {

        // 记录当前分屏模式,喊话时使用单分屏模式,将播放页面窗口最大化
        lastWindowMode = multiWindowPlayPage?.splitModeLiveData?.value
        // When the LiveData holds no value, the saved mode is null, which differs from ONE, so ONE
        // is set; resetWindow later skips the restore because the saved value is null.
        if (lastWindowMode != WindowSplitMode.ONE) {
            multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
        }
        component?.fragment?.windowGroup?.doubleClickable = false
        component?.fragment?.windowGroup?.longPressable = false
    }

    private fun resetWindow() {
        // Restores only a real non-ONE mode; a saved ONE is left in place and is simply
        // overwritten by the next maxWindow.
        if (lastWindowMode != null && lastWindowMode != WindowSplitMode.ONE) {
            multiWindowPlayPage?.splitModeLiveData?.value = lastWindowMode!!
            lastWindowMode = null
        }
        component?.fragment?.windowGroup?.doubleClickable = true
        component?.fragment?.windowGroup?.longPressable = true
    }


    fun setMute(isMute: Boolean?) {
        this.isMute = isMute
    }

    fun isMute(): Boolean? {
        return this.isMute
    }

}
