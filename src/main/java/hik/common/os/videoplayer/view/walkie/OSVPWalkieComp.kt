/*
 * Wires the intercom (walkie) component into the play fragment. It creates one OSVPWalkieControl
 * per play resource, a state view for each orientation, and a fragment for portrait only. A talk
 * type picked in the talk-type dialog starts the intercom. On success, this component becomes the
 * window group's scroll interceptor and stops PTZ and alarm-output actions; on stop or failure,
 * the interceptor is removed. While talking, a scroll attempt opens an end-intercom confirmation,
 * and isDialogShow blocks further scrolls until a button or close is pressed.
 */
package hik.common.os.videoplayer.view.walkie

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton
import hik.common.os.videoplayer.view.window.walkie.OSVPWalkieStateView
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup

open class OSVPWalkieComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment), IEditableButtonContainer,
OSVPWalkieControlCallback, ScrollPlayWindowGroup.OnInterceptEvent {

    /**
     * Current talk-type dialog, kept so it can be dismissed before a new one is shown; its
     * concrete class is chosen by orientation when it is shown.
     */
    private var talkTypeSelectDialog: OSVPWalkieTypeDialog? = null

    /**
     * 对讲通道选择弹框是否显示中，横竖屏切换时据此重新显示。
     *  */
    private var isTalkChannelDialogShow : Boolean = false
    /**
     * End-intercom confirmation, built on first need and reused for later scroll attempts.
     */
    var dialog: PromptDialog? = null
    /** 是否处于弹框显示中。 */
    var isDialogShow = false
    var windowScaleRatio: Float? = null
    override val key: ComponentKey = ComponentKey.WALKIE

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE

    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM

    override val displayPageOnLoad: Boolean = false

    override val displayPageOnOrientate: Boolean = false

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    /**
     * The button is constructed with this component as its container.
     */
    override val editableButton: OSVPWalkieEditableButton = OSVPWalkieEditableButton(this)

    override fun onIntercomStarting() {
        super.onIntercomStarting()
    }

    /**
     * Registers the scroll interceptor before calling super, then stops PTZ movement and
     * alarm-output setting. Each lookup uses safe casts, so a missing component or a control of
     * another type is skipped.
     */
    override fun onIntercomSuccess() {
        setScrollIntercept()
        super.onIntercomSuccess()

        val ptzControl = (getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.curCompControl as? OSVPPtzControl
        ptzControl?.stopPtzControl()
        val alarmOutputControl =
            (getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.curCompControl as? OSVPAlarmOutputControl
        alarmOutputControl?.onAlarmOutSetStop()
    }

    override fun onPlayFailure(errorEntity: ErrorEntity?) {
        // The name is implemented by more than one supertype, so Kotlin needs the explicit
        // super<OSVPWalkieControlCallback> to pick the callback's implementation.
        super<OSVPWalkieControlCallback>.onPlayFailure(errorEntity)
    }

    override fun onPlayStart() {
        super<OSVPWalkieControlCallback>.onPlayStart()
    }

    override fun onPlaySuccess() {
        super<OSVPWalkieControlCallback>.onPlaySuccess()
    }

    override fun onPlayPause() {
        super<OSVPWalkieControlCallback>.onPlayPause()
    }

    override fun onPlayResume() {
        super<OSVPWalkieControlCallback>.onPlayResume()
    }

    override fun onPlayRetry() {
        super<OSVPWalkieControlCallback>.onPlayRetry()
    }

    override fun onPlayStop() {
        super<OSVPWalkieControlCallback>.onPlayStop()
    }

    override fun onStreamChanged(@Type.FetchStream fetchStream: Int) {
        super<OSVPWalkieControlCallback>.onStreamChanged(fetchStream)
    }

    override fun onPwdChanged(channelId: String) {
        super<OSVPWalkieControlCallback>.onPwdChanged(channelId)
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
        // A null control gives a null nowTalking, which fails the == true check, so the intercom
        // is left alone; otherwise it is stopped with false before the mode change is passed on.
        val control = getCompControl(curPlayResource) as OSVPWalkieControl?
        val nowTalking = control?.isNowTalking()
        if (nowTalking == true && shouldStopIntercomOnPlayModeChanged()) {
            control?.stopIntercom(false)
        }
        super.onPlayModeChanged(newPlayMode)
    }

    // windows group中转统一联动事件。
    override fun onScrollIntercept(scrollToRight: Boolean): Boolean = checkDisplayDialog()

    /** 通道语音对讲中切摇表时是否要停止对讲操作。 */
    open fun shouldStopIntercomOnPlayModeChanged(): Boolean = true

    /**
     * Controls made here are later fetched with getCompControl(curPlayResource) and cast to
     * OSVPWalkieControl.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPWalkieControl(playControl)
    }

    /**
     * Landscape has no fragment; only the state view from createLandView is used there.
     */
    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPWalkieStateView(context)
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPWalkieFragment()
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPWalkieStateView(context)
    }

    /**
     * After the walkie page is shown, the FEC, PTZ and alarm-output pages are hidden, so of these
     * four only the walkie page stays visible.
     */
    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
        (getComponent(ComponentKey.FEC) as BaseFragmentComp?)?.hidePage()
        (getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.hidePage()
        (getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.hidePage()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the talk-type dialog after rotation, so the dialog class matching the new
        // orientation is used.
        if (isTalkChannelDialogShow) showTalkTypeSelect()
    }

    override fun getContainerId(): Int {
        // In portrait with play mode 257, the page goes into the independent container; every
        // other case uses the base container.
        if (OSVPScreenUtils.isPortrait(fragment.context)) {
            val playMode = playMode
            if (playMode != null && playMode == 257) {
                return compContainer.independentContainer
            }
        }
        return super.getContainerId()
    }

    /** 响应对讲通道选择弹框。 */
    fun showTalkTypeSelect() {
        // Dismisses any earlier dialog first, so repeated calls, such as from rotation, do not
        // stack dialogs.
        talkTypeSelectDialog?.dismiss()
        talkTypeSelectDialog = if (OSVPScreenUtils.isLandscape(fragment.context)) {
            OSVPWalkieTypeLandDialog()
        } else {
            OSVPWalkieTypePortDialog()
        }
        talkTypeSelectDialog?.listener = object : OSVPWalkieTypeDialog.OnTalkTypeSelectListener {
            // Starts the intercom on the current resource's control with the chosen type; the
            // outcome arrives through onIntercomSuccess, onIntercomFailed or onIntercomStop.
            override fun onTalkTypeSelectListener(talkType: Int) {
                val control = getCompControl(curPlayResource) as OSVPWalkieControl?
                control?.startIntercom(talkType)
            }

            override fun onManualDismiss() {
                // In this class the flag is cleared only here, so onConfigurationChanged reopens
                // the dialog unless the user dismissed it.
                isTalkChannelDialogShow = false
            }
        }
        // Uses the framework's current activity, cast to FragmentActivity, to obtain the fragment
        // manager.
        talkTypeSelectDialog?.show(
            (HiFrameworkApplication.getInstance().currentActivity as FragmentActivity).supportFragmentManager,
            "talkTypeDialog"
        )
        // Set after showing, so a rotation while the dialog is open triggers showTalkTypeSelect
        // again.
        isTalkChannelDialogShow = true
    }

    /**
     * 注册window group的滚动拦截，对讲中滚动时弹框确认是否结束对讲。
     */
    fun setScrollIntercept() {
        // Only a ScrollPlayWindowGroup accepts the listener; any other window group is left
        // unchanged.
        fragment.windowGroup.let {
            if (it is ScrollPlayWindowGroup) {
                it.scrollInterceptListener = this
            }
        }
    }
    /**
     * Detaches the listener, so scrolling is no longer checked against the intercom state.
     */
    fun cleanIntercept() {
        fragment.windowGroup.let {
            if (it is ScrollPlayWindowGroup) {
                it.scrollInterceptListener = null
            }
        }
    }

    /**
     * 对讲中时显示结束对讲确认弹框，返回是否拦截滚动。
     */
    private fun checkDisplayDialog(): Boolean {
        // While the confirmation is open, every scroll is blocked without opening another dialog.
        if (isDialogShow) {
            return true
        }
        // A missing control counts as not talking, so the scroll goes through.
        val nowTalking = (getCompControl(curPlayResource) as OSVPWalkieControl?)?.isNowTalking() ?: false
        if (nowTalking) {
            HiFrameworkApplication.getInstance().currentActivity.let { topActivity ->
                val control1 = getCompControl(curPlayResource) as OSVPWalkieControl?
                isDialogShow = true
                // The click handlers look up the control when clicked, not when the dialog is
                // built, so the reused dialog acts on whichever resource is current at that
                // moment.
                if (dialog == null) {
                    dialog = PromptDialog.Builder(topActivity!!)
                        .showDialogWithType(
                            DialogType.QUESTTION, topActivity.getString(R.string.hc_talking_hint_title_msg),
                            topActivity.getString(R.string.hc_talking_end_hit_msg),
                            listOf(topActivity.getString(R.string.kOSCVGConfirm), topActivity.getString(R.string.kOSCVGCancel)),
                            listOf(
                                DialogInterface.OnClickListener { di, _ ->
                                    isDialogShow = false
                                    (getCompControl(curPlayResource) as OSVPWalkieControl?)?.stopIntercom(true)
                                    // Confirm stops the intercom with true; the resulting
                                    // onIntercomStop then removes the scroll interceptor.
                                    di.dismiss()
                                },
                                DialogInterface.OnClickListener { di, _ ->
                                    isDialogShow = false
                                    // Cancel only resets the flag; the intercom keeps running and
                                    // the next scroll asks again.
                                    di.dismiss()
                                }
                            )
                        )
                        .setCancelable(true, false)
                        .setCloseBtnClickListener { _, _ ->
                            isDialogShow = false
                        }
                        .build()
                }
                // Shown on the fragment's child fragment manager each time the user scrolls while
                // talking.
                dialog?.show(fragment.childFragmentManager)
            }
        }
        // true blocks the scroll, only while talking; when not talking, false lets the window
        // group scroll normally.
        return nowTalking
    }

    /**
     * Removes the interceptor before the base handling, so scrolling is free once the intercom
     * ends.
     */
    override fun onIntercomStop() {
        cleanIntercept()
        super.onIntercomStop()
    }

    /**
     * A failed start also removes the interceptor, matching the stop path.
     */
    override fun onIntercomFailed() {
        cleanIntercept()
        super.onIntercomFailed()
    }
}
