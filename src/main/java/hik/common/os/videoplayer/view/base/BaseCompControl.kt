/*
 * Provides the base controller for a player view component by wrapping one IOSVPPlayControl. It
 * exposes read-only views of that control's windowState, forwards play commands to it, and
 * branches on whether the control is an OSVPPlaybackControl. In onLoad the controller registers
 * itself with playControl as a callback, and in onDetach it unregisters. Each play event it
 * receives is passed on to the listeners in callbacks, iterating over a snapshot copy of the list.
 */
package hik.common.os.videoplayer.view.base

import android.os.Message

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPLiveViewState
import hik.common.os.videoplayer.state.OSVPPlaybackState
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.OSVPDateUtils
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow

import java.util.Calendar

open class BaseCompControl(val playControl: IOSVPPlayControl) : BaseCompControlCallback {

    /**
     * The setter is internal, so only code in this module can assign the owning component.
     */
    var component: BaseViewComp? = null
        internal set

    var internalCallback: IOSVPPlayCallback? = null
        set(value) {
            // The equality check keeps a repeated assignment of the same callback from registering
            // it twice. Otherwise the old callback is unregistered from playControl before the new
            // one is registered.
            if (field != value) {
                field?.let {
                    playControl.unregisterCallback(it)
                }
                value?.let {
                    playControl.registerCallback(it)
                }
                field = value
            }
        }

    /**
     * Listeners that receive the forwarded play events. Adding does not check for duplicates, so a
     * callback added twice is notified twice.
     */
    val callbacks: ArrayList<IOSVPPlayCallback> = ArrayList()

    fun forEachCallback(action: (IOSVPPlayCallback) -> Unit) {
        // Iterating over a copy lets an action register or unregister callbacks without causing a
        // ConcurrentModificationException.
        val list = callbacks.toList()
        for (callback in list) {
            action(callback)
        }
    }

    /**
     * The type T is inferred at the call site, and the lookup by key is delegated to playControl.
     */
    fun <T : BaseCompControl> getComponentControl(key: IComponentKey): T? {
        return playControl.getComponentControl(key)
    }

    /**
     * The default implementation handles no message id and returns false.
     */
    open fun handleMessage(msgId: Int, msg: Message): Boolean {
        return false
    }


    open fun onPageDisplay(isLandscape: Boolean? = null) {

    }

    open fun onPageHide(isLandscape: Boolean? = null) {

    }

    open fun onLoad() {
        // Assigning this through the internalCallback setter registers the controller with
        // playControl. onDetach reverses it.
        internalCallback = this
    }

    open fun onStart() {

    }

    open fun onStop() {

    }

    open fun onDetach() {
        // Setting null runs the setter, which unregisters this controller from playControl.
        internalCallback = null
    }

    val liveviewState: OSVPLiveViewState get() {
        return playControl.windowState.liveViewState
    }

    fun getOSDTime(): Calendar? {
        return playControl.playedTime
    }

    val playResource: IOSVPPlayResource get() {
        return playControl.playResource
    }

    val playStatus: Int get() {
        return playControl.windowState.playState
    }

    val playTime: Long get() {
        return playControl.windowState.playbackState.curPlayTime
    }

    val playbackState: OSVPPlaybackState get() {
        return playControl.windowState.playbackState
    }

    val storageType: Int get() {
        return playControl.windowState.playbackState.storageType
    }

    val videoHeight: Int get() {
        // Returns 0 while streamInfo is null. The same applies to videoWidth.
        return playControl.windowState.streamInfo?.height ?: 0
    }

    val videoWidth: Int get() {
        return playControl.windowState.streamInfo?.width ?: 0
    }

    val view: IOSVPPlayWindow get() {
        return playControl.playWindow
    }

    val windowState: OSVPWindowState get() {
        return playControl.windowState
    }

    fun isHardDecode(): Boolean {
        return playControl.isHardDecode
    }

    fun isOnline(): Boolean {
        return playControl.windowState.playResource.isOnline
    }

    fun isPlay(): Boolean {
        // True for a playStatus of 1 or 2, while isPlaying accepts only 2, so isPlaying implies
        // isPlay.
        return playStatus == 1 || playStatus == 2
    }

    fun isPlaying(): Boolean {
        return playControl.windowState.playState == 2
    }

    fun isResuming(): Boolean {
        // Always false when playControl is not an OSVPPlaybackControl.
        return (playControl as? OSVPPlaybackControl)?.isResuming ?: false
    }

    open fun onInherit(src: BaseCompControl) {

    }

    open fun onAttach(component: BaseViewComp) {

    }

    override fun onPlayFailure(error: ErrorEntity?) {
        // Each event override notifies a snapshot of callbacks, so listeners may unregister
        // themselves during dispatch.
        callbacks.toList().forEach { it.onPlayFailure(error) }
    }

    override fun onPlayPause() {
        callbacks.toList().forEach { it.onPlayPause() }
    }

    override fun onPlayResume() {
        callbacks.toList().forEach { it.onPlayResume() }
    }

    override fun onPlayRetry() {
        callbacks.toList().forEach { it.onPlayRetry() }
    }

    override fun onPlayStart() {
        callbacks.toList().forEach { it.onPlayStart() }
    }

    override fun onPlayStop() {
        callbacks.toList().forEach { it.onPlayStop() }
    }

    override fun onPlaySuccess() {
        callbacks.toList().forEach { it.onPlaySuccess() }
    }

    override fun onStreamChanged(streamType: Int) {
        callbacks.toList().forEach { it.onStreamChanged(streamType) }
    }

    open fun playIntercept(error: ErrorEntity) : Boolean {
        // The default returns true for every error.
        return true
    }

    fun pausePlay() {
        // A playback control is paused in place. Any other control is stopped, and resumePlay does
        // nothing for it, so it must be restarted with startPlay.
        if (playControl is OSVPPlaybackControl) {
            playControl.pauseOrResume(true)
        } else {
            playControl.stopPlay()
        }
    }

    fun resumePlay() {
        if (playControl is OSVPPlaybackControl) {
            playControl.pauseOrResume(false)
        }
    }

    fun searchMonthlyRecord(calendar: Calendar) {
        if (playControl is OSVPPlaybackControl) {
            playControl.searchMonthlyDay(calendar)
        }
    }

    /**
     * 根据时间条进行播放
     */
    open fun seek(startTime: Calendar) {
        if (playControl is OSVPPlaybackControl) {
            // Once a start has been executed, the stream seeks. Before that, the chosen time is
            // stored as curPlayTime and playback starts. For example, picking 10:30 on the time
            // bar makes the first start begin at 10:30 instead of the old curPlayTime.
            if (playbackState.startExecuted) {
                playControl.seek(startTime)
            } else {
                playbackState.curPlayTime = startTime.timeInMillis
                playControl.startPlay()
            }
        }
    }

    open fun startPlay() {
        playControl.startPlay()
    }

    open fun startPlay(startTime: Long) {
        if (playControl is OSVPPlaybackControl) {
            // The playback window becomes the whole day containing startTime. For example, 14:05
            // gives startTime at the start of that day, curPlayTime at 14:05 and endTime at the
            // end of that day. For non-playback controls, startTime is ignored.
            playControl.windowState.playbackState.apply {
                this.startTime = OSVPDateUtils.getStartOfTheDay(startTime)
                this.curPlayTime = startTime
                this.endTime = OSVPDateUtils.getEndOfTheDay(startTime)
            }
            playControl.startPlay()
        } else {
            playControl.startPlay()
        }
    }

    open fun stopPlay() {
        playControl.stopPlay()
    }

    fun stopPlayOnError(errMsg: String) {
        playControl.stopPlayOnError(errMsg)
    }

    override fun onPwdChanged(s: String) {
        // Delegates to the interface's default implementation.
        super<BaseCompControlCallback>.onPwdChanged(s)
    }

    /**
     * 注册 播放回调
     */
    fun registerCallback(callback: IOSVPPlayCallback) {
        // No duplicate check is made. unregisterCallback removes only the first matching entry.
        callbacks.add(callback)
    }

    /**
     * 取消注册 播放回调
     */
    fun unregisterCallback(callback: IOSVPPlayCallback) {
        callbacks.remove(callback)
    }

}
