/*
 * Title-bar button that opens the add-camera page and stays enabled only while no other feature
 * holds the current window. On click it asks its OSVPTitleAddComp to show the page and logs a
 * preview or playback analytics event. On refresh it reads the PTZ, walkie, alarm output, FEC,
 * shout and picture search controls for the current play resource. It also reads the window's
 * exclusive lock, the resource ability and the VCA search mode, and folds them all into
 * buttonEnable.
 */
package hik.common.os.videoplayer.view.tools.titleadd

import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.fec.OSVPFecControl
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchState
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.tools.TitleButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPAddTitleButton(private val component: BaseFragmentComp) : TitleButton(component) {
    override var buttonId = "main_title_add"
    override var imageRes: Int = R.drawable.osvp_common_nva_add_camera
    override val clickKey: Int
        get() = 0
    override val landscapeClickKey: Int
        get() = 0
    override var buttonEnable: Boolean = true
    override var buttonActivated: Boolean = true
    override var isVisible: Boolean = true
    override var buttonSequenceId = 0

    override fun onButtonOperationClick(view: View?) {
        super.onButtonOperationClick(view)
        //点击显示添加摄像机page
        (component as OSVPTitleAddComp).apply {
            displayPage(-1, true)
            // A null playMode makes this comparison false, so the click is logged as a playback
            // event.
            if (playMode?.let { it.isLiveView() } == true) {
                VideoAnalytics.previewVerticalFunctionClick("preview_add_camera_click")
            }else{
                VideoAnalytics.playbackFunctionClick("playback_add_camera_click")
            }
        }
    }

    /**
     * windowMode is not used, and playResource only feeds the ability check; the control lookups
     * use component.curPlayResource instead.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // Each lookup falls back to false when the component, its control or the flag is missing,
        // so an absent feature never disables the button.
        val isPTZOpening =
            (component.getComponent(ComponentKey.PTZ) as BaseFragmentComp?)
                ?.let { ptzComp -> ptzComp.getCompControl(component.curPlayResource) as OSVPPtzControl? }
                ?.isPTZOpen() ?: false

        val talking = (component.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?)
            ?.let { curComp ->
                curComp.getCompControl(component.curPlayResource) as OSVPWalkieControl?
            }
            ?.isTalking ?: false

        val inAlarmOutOperation = (component.getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)
            ?.let { curComp ->
                curComp.getCompControl(component.curPlayResource) as OSVPAlarmOutputControl?
            }
            ?.isAlarmOutOpen() ?: false

        val inFec =
            (component.getComponent(ComponentKey.FEC) as BaseFragmentComp?)
                ?.let { fecComp ->
                    fecComp.getCompControl(component.curPlayResource) as OSVPFecControl?
                }
                ?.isFecOn ?: false

        val isShouting = (component.getComponent(ComponentKey.SHOUT) as BaseFragmentComp?)
            ?.let { curComp ->
                curComp.getCompControl(component.curPlayResource) as OSVPShoutControl?
            }
            ?.isSpeaking() ?: false

        // Locked when the window's exclusive lock value is above zero; a null control, window
        // state or lock counts as unlocked.
        val bLock = component
            .curCompControl
            ?.windowState
            ?.wndExclusiveLock
            ?.let { it.get() > 0 } ?: false


        // 是否是号源不支持
        val isNotSupport = !(playResource?.getAbility(0) ?: true)
        //抓拍搜索状态
        val pictureSearching = (component.getComponent(ComponentKey.PICTURE_SEARCH) as BaseFragmentComp?)
            ?.let { curComp ->
                curComp.getCompControl(component.curPlayResource) as OSVPPictureSearchControl?
            }
            ?.getPictureSearchState().let { it != null  && it !is OSVPPictureSearchState.Idle}

        //录像VCA搜索状态下，添加摄像机按钮禁用
        val vscSearching = component.curCompControl?.playControl?.windowState?.playbackState?.vcaSearchMode
            ?: false


        // In portrait, VCA search disables the button; in landscape it is ignored. Any active
        // feature, the lock, an unsupported resource or a non-Idle picture search also disables
        // it. A null playResource counts as supported, and a null picture search state counts as
        // idle. Example: landscape with VCA search on and nothing else active gives true; the same
        // state in portrait gives false.
        buttonEnable = (isLandscape || !vscSearching)
                && !(isPTZOpening || talking || inAlarmOutOperation || inFec || isShouting || bLock || isNotSupport || pictureSearching)

    }
}
