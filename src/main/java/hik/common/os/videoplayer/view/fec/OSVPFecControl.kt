/*
 * Runs fisheye correction for one play window: it keeps the install place and correct mode per
 * resource in MMKV, mirrors them into windowState and pushes them to the player through
 * IOSVPPlayControl. onLoad reads the stored pair and assigns placeMode and then correctMode. Their
 * setters write the values back, sync windowState and open or close correction. Player events from
 * the internal callback open correction after a play succeeds and hide views when play stops, and
 * each event is passed on to registered callbacks. openFec and closeFec force a single window with
 * gestures off and later restore the saved split mode, while landscape panorama layouts are
 * applied or reset only when isFecOn is false.
 */
package hik.common.os.videoplayer.view.fec

import android.graphics.Color
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.mmkv.MMKV
import ezpm.density.DensityUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPPanoramaTypeStore
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.zoom.OSVPZoomController
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * Every forwarding loop casts each registered callback to OSVPFecControlCallback, so a callback of
 * any other type would throw a ClassCastException.
 */
class OSVPFecControl(
    playControl: IOSVPPlayControl
) : BaseCompControl(playControl), OSVPFecControlCallback {

    /**
     * One shared store for all resources; the keys carry the resource id, so entries for different
     * resources stay apart.
     */
    val mmkv by lazy {
        MMKV.mmkvWithID("osvp_resource_config")
    }

    /**
     * Lazy caches whatever the first access returns, including null if no component or fragment is
     * attached yet.
     */
    private val multiWindowPlayPage by lazy {
        component?.fragment as? IMultiWindowPlayPage
    }

    /**
     * Set through setFetchSecondFecViewCallback; it maps a correct mode to the secondary PlayView
     * for the player. While it is unset, setSecondFecView only logs.
     */
    private var fetchSecondFecViewCallback: ((correctMode: Int) -> PlayView?)? = null

    //还原window模式
    private var lastWindowMode: WindowSplitMode? = null

    /**
     * Set only by openFec and closeFec. While true, the panorama restore and reset paths do
     * nothing, and onPlayStop may hide the page.
     */
    var isFecOn = false

    //安装位置
    var placeMode: Int = 3
        set(value) {
            // The value is persisted and mirrored before the player is touched. Correction is
            // reopened only while a correct mode is active, because -1 means correction is off.
            field = value
            // During onLoad this runs while correctMode still holds its initial -1, so the store
            // briefly holds -1 until the correctMode assignment writes the read value back.
            writeFecConfig(value, correctMode)
            setFecConfig(value, correctMode)
            if (correctMode != -1) {
                setSecondFecView(correctMode)
                //重新配置
                playControl.openFec(value, correctMode)
            }
        }

    /**
     * -1 turns correction off; any other value opens it with the current placeMode. For example,
     * assigning 2 calls openFec(placeMode, 2). Listeners are told of the change in both cases.
     */
    var correctMode = -1
        set(value) {
            field = value
            writeFecConfig(placeMode, value)
            setFecConfig(placeMode, value)
            if (value == -1) {
                component?.hidePlayView(component?.curPlayResource)
                // With -1 this call only logs and returns.
                setSecondFecView(value)
                playControl.closeFec()
            } else {
                component?.displayPlayView(component?.curPlayResource)
                setSecondFecView(value)
                //重新配置
                playControl.openFec(placeMode, value)
            }
            onSetCorrectMode(value)
        }

    var panoramaType: Int = 0
        set(value) {
            if (field != value) {
                field = value
            }
        }

    val fragmentComponent: BaseFragmentComp?
        get() = component as BaseFragmentComp?

    val correctTypeKey: String
        get() = "${playResource.id}_correctType"

    /**
     * Gives keys of the form "<id>_placeType" and "<id>_correctType", read from playResource at
     * each call.
     */
    val placeTypeKey: String
        get() = "${playResource.id}_placeType"

    //获取校正方式及安装位置
    private fun readFecConfig(): Pair<Int, Int> {
        // The defaults 3 and -1 match the fields' initial values, so a resource with nothing
        // stored starts with place 3 and correction off.
        val placeType = mmkv.decodeInt(placeTypeKey, 3)
        val correctType = mmkv.decodeInt(correctTypeKey, -1)
        return placeType to correctType
    }

    //存储校正方式及安装位置
    private fun writeFecConfig(placeType: Int, correctType: Int) {
        mmkv.encode(placeTypeKey, placeType)
        mmkv.encode(correctTypeKey, correctType)
    }

    //初始化校正方式及安装位置
    private fun setFecConfig(placeType: Int, correctType: Int) {
        windowState.fecPlaceType = placeType
        windowState.fecCorrectType = correctType
    }

    override fun onLoad() {
        super.onLoad()
        // Routes player events into this control. onPlayFailure is handled the same way as a stop.
        internalCallback = object : IOSVPPlayCallback {
            override fun onPlayPause() {
                //播放暂停时停止畸变
                if (playControl.windowState.playState != 4) {
                    onPlayStop()
                }
                hidePanoramaIfNotPlaying()
            }

            override fun onPlayFailure(entity: ErrorEntity?) {
                onPlayStop()
            }

            override fun onPlayStop() {
                this@OSVPFecControl.onPlayStop()
            }

            override fun onPlaySuccess() {
                this@OSVPFecControl.onPlaySuccess()
            }

            override fun onPlayStart() {
                this@OSVPFecControl.onPlayStart()
            }
        }
        // placeMode must be assigned before correctMode, so the openFec call from the correctMode
        // setter uses the stored place rather than the default.
        val (placeType, correctType) = readFecConfig()
        placeMode = placeType
        correctMode = correctType
        panoramaType = OSVPPanoramaTypeStore.read()
        //reset panorama in multi-window mode, restore it in single-window mode
        component?.addWindowModeChangeListener { _, newWindowMode ->
            if (isFecOn) return@addWindowModeChangeListener
            // A switch to several windows drops the panorama layout and a switch back to one
            // window restores it. Nothing changes while correction is on.
            if (newWindowMode.windowCount != 1) {
                resetPanoramaOnWindow()
            } else {
                // Single window mode: restore panorama scale
                restorePanoramaIfNeeded()
            }
        }
    }

    override fun onPageDisplay(isLandscape: Boolean?) {
        super.onPageDisplay(isLandscape)
        (getComponentControl(ComponentKey.ZOOM) as OSVPZoomController?)?.reset()
    }

    /**
     * This control consumes no messages.
     */
    override fun handleMessage(msgId: Int, msg: Message): Boolean {
        return false
    }

    override fun onPlayStart() {
        for (callback in callbacks.toList()) {
            (callback as OSVPFecControlCallback).onPlayStart()
        }
    }

    /**
     * Correction starts only after a successful play, using the stored place and mode. The
     * panorama layout is then restored, and only after that are the listeners notified.
     */
    override fun onPlaySuccess() {
        //播放成功后开启畸变
        if (correctMode != -1) {//-1表示停止畸变
            component?.displayPlayView(playControl.playResource)
            setSecondFecView(correctMode)
            playControl.openFec(placeMode, correctMode)
        }
        //Restore panorama scale in landscape
        restorePanoramaIfNeeded()
        for (callback in callbacks.toList()) {
            (callback as OSVPFecControlCallback).onPlaySuccess()
        }
    }

    override fun onPlayStop() {
        // Runs on every stop. The page is hidden only when correction is on and the stopped
        // resource is the one on screen, so stops of other resources leave it alone.
        component?.hidePlayView(playControl.playResource)
        //hide the page only if this resource is the one currently displayed
        if (isFecOn && playControl.playResource == component?.curPlayResource) {
            fragmentComponent?.hidePage(playControl.playResource)
        }
        //reset panorama layout if fec is off
        hidePanoramaIfNotPlaying()
        for (callback in callbacks.toList()) {
            (callback as OSVPFecControlCallback).onPlayStop()
        }
    }

    override fun onFecStart() {
        super<OSVPFecControlCallback>.onFecStart()
    }

    override fun onFecStop() {
        super<OSVPFecControlCallback>.onFecStop()
    }

    fun setFetchSecondFecViewCallback(callback: (correctMode: Int) -> PlayView?) {
        fetchSecondFecViewCallback = callback
    }

    /**
     * Does nothing when correction is already off. Listeners get onFecStop before any window
     * change.
     */
    fun closeFec() {
        if (isFecOn) {
            isFecOn = false
            for (callback in callbacks.toList()) {
                (callback as OSVPFecControlCallback).onFecStop()
            }
            //判断对讲、云台、报警输出是否开启
            val isIntercomOpen = (getComponentControl(ComponentKey.WALKIE) as OSVPWalkieControl?)?.isNowTalking() ?: false
            // If walkie, PTZ or alarm output is still active, the window stays single with
            // gestures off. Controls that are absent count as closed.
            val isPTZOpen = (getComponentControl(ComponentKey.PTZ) as OSVPPtzControl?)?.isPTZOpen() ?: false
            val isAlarmOutputOpen = (getComponentControl(ComponentKey.ALARM_OUTPUT) as OSVPAlarmOutputControl?)?.isAlarmOutOpen() ?: false
            if (!isIntercomOpen && !isPTZOpen && !isAlarmOutputOpen) {
                //还原窗口交互状态和window显示模式
                resetWindow()
            }
        }
    }

    fun openFec() {
        playControl.isHardDecode
        isFecOn = true
        // The split mode is saved before being forced to ONE, so resetWindow can put it back.
        maxWindow()
        // The PTZ and walkie views are hidden for the current resource while correction is shown.
        component?.getComponent<BaseViewComp>(ComponentKey.PTZ)?.hidePlayView(component?.curPlayResource)
        component?.getComponent<BaseViewComp>(ComponentKey.WALKIE)?.hidePlayView(component?.curPlayResource)
        for (callback in callbacks.toList()) {
            (callback as OSVPFecControlCallback).onFecStart()
        }
    }

    private fun maxWindow() {
        lastWindowMode = multiWindowPlayPage?.splitModeLiveData?.value
        multiWindowPlayPage?.splitModeLiveData?.value = WindowSplitMode.ONE
        component?.fragment?.windowGroup?.let {
            //禁止双击，禁止滑动，禁止长按
            it.doubleClickable = false
            it.scrollable = false
            it.longPressable = false
        }
    }

    //window显示恢复原状,交互状态恢复
    private fun resetWindow() {
        component?.fragment?.windowGroup?.let {
            it.doubleClickable = true
            it.scrollable = true
            it.longPressable = true
        }
        // The saved mode is applied once and then cleared, so a second resetWindow leaves the
        // split mode untouched.
        lastWindowMode?.let {
            multiWindowPlayPage?.splitModeLiveData?.value = it
            lastWindowMode = null
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * No view is passed for -1, or when the fetch callback is missing or returns null.
     */
    fun setSecondFecView(correctMode: Int) {
        if (correctMode == -1) {
            LogUtils.d("OSVPFecControl", "setSecondFecView(null) correctMode=$correctMode")
            return
        }
        val playView = fetchSecondFecViewCallback?.invoke(correctMode)
        if (playView == null) {
            LogUtils.d("OSVPFecControl", "setSecondFecView playView == null correctMode=$correctMode")
            return
        }
        LogUtils.d("OSVPFecControl", "setSecondFecView playViewWidth=$playView")
        playControl.setSecondFecView(playView)
    }

    override fun onSetCorrectMode(correctMode: Int) {
        for (callback in callbacks.toList()) {
            (callback as OSVPFecControlCallback).onSetCorrectMode(correctMode)
        }
    }

    private fun hidePanoramaIfNotPlaying() {
        // The layout is reset only in landscape and only while correction is off.
        if (!isFecOn) {
            val ctx = component?.fragment?.context
            if (ctx != null && OSVPScreenUtils.isLandscape(ctx)) {
                // Reset play view to centered state
                resetPanoramaOnWindow()
            }
        }
    }

    /**
     * Restore the panorama scaled layout on the PlayWindow in landscape when a panorama
     * correct mode is set and fec is not on.
     */
    internal fun restorePanoramaIfNeeded() {
        val frag = component?.fragment
        val ctx = frag?.context
        // The checks are: landscape, a stored panorama type above 0, correct mode 0 or 2, and
        // correction off.
        if (ctx != null && OSVPScreenUtils.isLandscape(ctx) &&
            OSVPPanoramaTypeStore.read() > 0 &&
            (correctMode == 2 || correctMode == 0) &&
            !isFecOn) {
            val pw = view as? OSVPPlayWindow ?: return
            // Posted to the view's queue. applyPanoramaScale checks every condition again when it
            // runs and returns early on zero size.
            pw.post {
                applyPanoramaScale(pw)
            }
        }
    }

    /**
     * Apply panorama scale to a single PlayWindow and pass the panorama view
     * to the player via [setSecondFecViewForRestore].
     */
    private fun applyPanoramaScale(pw: OSVPPlayWindow) {
        val ctx = pw.context
        if (!OSVPScreenUtils.isLandscape(ctx) ||
            OSVPPanoramaTypeStore.read() <= 0 ||
            isFecOn ||
            pw.windowCount != 1
        ) {
            return
        }

        when (correctMode) {
            // Round view on the right with a 16:9 play area beside it. Example: width 1200px and
            // 200dp at density 2 (400px) give playW 800 and playH 450.
            0 -> {
                val windowW = pw.width
                if (windowW <= 0) return
                val rightW = DensityUtils.dpToPx(RIGHT_PANORAMA_VIEW_WIDTH)
                // When the window is no wider than the panorama, there is no room for the play
                // area, so the layout is skipped.
                if (windowW <= rightW) return
                val playW = windowW - rightW
                val playH = playW * 9 / 16
                pw.playWindowLayout.setCardBackgroundColor(Color.BLACK)
                pw.playViewLayout?.let { vw ->
                    val lp = vw.layoutParams as FrameLayout.LayoutParams
                    lp.width = playW
                    lp.height = playH
                    lp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    vw.layoutParams = lp
                }
                pw.linePanoramaPlayWindow?.visibility = View.GONE
                pw.roundPanoramaPlayWindow?.let { rv ->
                    rv.visibility = View.VISIBLE
                    val rlp = rv.layoutParams
                    rlp.width = rightW
                    rlp.height = rightW
                    rv.layoutParams = rlp
                    rv.requestLayout()
                    rv.translationX = 0f
                }
                // Explicitly re-inject the right-side panorama surface into the player.
                setSecondFecViewForRestore(pw, isRound = true)
            }
            // Line strip along the bottom with a 16:9 play area above it. Example: height 700px
            // and 88dp at density 2 (176px) give playH 524 and playW 524*16/9 = 931 after integer
            // division.
            2 -> {
                val windowH = pw.getHeight()
                if (windowH <= 0) return
                val bottomH = DensityUtils.dpToPx(BOTTOM_PANORAMA_VIEW_WIDTH)
                // When the window is no taller than the strip, the layout is skipped.
                if (windowH <= bottomH) return
                val playH = windowH - bottomH
                // The strip is given the same width as the play area so the two line up.
                val playW = playH * 16 / 9
                pw.playWindowLayout.setCardBackgroundColor(Color.BLACK)
                pw.playViewLayout?.let { vw ->
                    val lp = vw.layoutParams as FrameLayout.LayoutParams
                    lp.width = playW
                    lp.height = playH
                    lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    vw.layoutParams = lp
                }
                pw.roundPanoramaPlayWindow?.visibility = View.GONE
                pw.linePanoramaPlayWindow?.let { fl ->
                    fl.visibility = View.VISIBLE
                    val flp = fl.layoutParams
                    flp.height = bottomH
                    flp.width = playW
                    fl.layoutParams = flp
                    fl.requestLayout()
                    fl.translationY = 0f
                }
                // Explicitly re-inject the bottom panorama surface into the player.
                setSecondFecViewForRestore(pw, isRound = false)
            }
        }
    }

    /**
     * Uses the overlay's first child. If that child is missing or is not a PlayView, nothing is
     * passed to the player.
     */
    private fun setSecondFecViewForRestore(pw: OSVPPlayWindow, isRound: Boolean) {
        val playView = if (isRound) {
            (pw.roundPanoramaPlayWindow?.getChildAt(0) as? PlayView)
        } else {
            (pw.linePanoramaPlayWindow?.getChildAt(0) as? PlayView)
        }
        playView?.let {
            playControl.setSecondFecView(it)
        }
    }

    /**
     * Reset the play view on the PlayWindow to the plain centered layout and hide
     * both panorama views, when fec is off in landscape.
     */
    private fun resetPanoramaOnWindow() {
        // Posted like the restore. Correction state and orientation are checked again when it
        // runs, because either may have changed in the meantime.
        val pw = view as? OSVPPlayWindow ?: return
        pw.post {
            if (isFecOn) return@post
            val ctx = pw.context
            if (!OSVPScreenUtils.isLandscape(ctx)) return@post
            // Reset play view to centered state
            pw.playViewLayout?.let { vw ->
                val lp = vw.layoutParams as FrameLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.CENTER
                vw.layoutParams = lp
            }
            // Hide both panorama overlays
            pw.roundPanoramaPlayWindow?.visibility = View.GONE
            pw.linePanoramaPlayWindow?.visibility = View.GONE
            // A grey card background marks the plain layout, while the panorama layouts use black.
            pw.playWindowLayout.setCardBackgroundColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Both values are in dp and are converted with DensityUtils.dpToPx at use.
     */
    companion object {
        //右侧全景视图的宽度
        private const val RIGHT_PANORAMA_VIEW_WIDTH = 200f
        //底部面板全景视图的宽度
        private const val BOTTOM_PANORAMA_VIEW_WIDTH = 88f
    }
}
