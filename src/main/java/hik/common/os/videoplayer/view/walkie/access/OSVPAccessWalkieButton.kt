/*
 * Drives the intercom button of the access view. Each refresh resolves the operated resource and
 * walkie control, the access delegate's capability, and the talking state. From these it sets
 * visibility, enabled and activated flags, a status code, an icon and a background. The last
 * resolved inputs are cached, so a refresh whose inputs are unchanged returns early. While the
 * capability reports LOADING, one delayed refresh is posted. A click stops this window's talk, or
 * stops another window's talk, or starts intercom, asking the user for a talk type when more than
 * one is supported.
 */
package hik.common.os.videoplayer.view.walkie.access

import android.view.View
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.callback.OSVPAccessOperateCapability
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class OSVPAccessWalkieButton(private val accessComponent: OSVPAccessWalkieComp) : OSVPWalkieEditableButton(accessComponent) {

    /**
     * These five fields hold the inputs last applied by onRefreshButton. They start null, so the
     * first refresh always applies, because showWalkie and the two flags are never null.
     */
    private var lastResolvedResource: IOSVPPlayResource? = null
    private var lastIntercomController: OSVPWalkieControl? = null
    private var lastShowWalkie: Boolean? = null
    private var lastButtonEnable: Boolean? = null
    private var lastButtonActivated: Boolean? = null
    /**
     * Ensures at most one delayed retry is pending at a time.
     */
    private var loadingRefreshScheduled = false

    init {
        buttonId = "main_access_intercom"
        imageRes = R.drawable.osvp_common_turn_voice
        callbackOnCurrent = null
    }

    /**
     * Starting and failing both change the talking state read by onRefreshButton, so the button
     * and bar are redrawn.
     */
    override fun onIntercomStarting() {
        refreshButtonAndNotifyBar()
    }

    override fun onIntercomFailed() {
        refreshButtonAndNotifyBar()
    }

    override fun onIntercomClicked() {
        // With no resolvable resource, a click does nothing, and no analytics are logged either.
        val resource = accessComponent.resolveOperateWalkieResource() ?: return
        val control: OSVPWalkieControl? = accessComponent.resolveOperateControl()
        val isSelfTalking: Boolean = control?.isNowTalking() ?: false
        val isOtherTalking = (accessComponent.fragment.componentManager as? OSVPAccessCompManager)?.hasTalkingWalkie() ?: false
        // Stopping this window's own talk is checked before stopping another window's talk, so
        // only one of the two stops happens per click.
        if (isSelfTalking) {
            // 当前对象在讲话，结束讲话
            control?.stopIntercom(true)
        } else if (isOtherTalking) {
            // 其他窗口在讲话，结束其他讲话
            (accessComponent.fragment.componentManager as? OSVPAccessCompManager)?.getTalkingWalkieControl()?.stopIntercom(true)
        } else {
            // 对讲
            // 检查运行时权限，结果不影响后续流程
            resource.checkRuntimePermission(6, false) { }
            // The support value is a bit mask: 0x2 adds type 2 and 0x1 adds type 1. For example, 3
            // gives [2, 1] and opens the type selection. A value of 2 gives [2] and starts type 2.
            // A value of 0 gives an empty list, and type 1 is started as the fallback.
            val supportWalkieTypes = resource.supportWalkieType
            val walkieTypes: MutableList<Int> = mutableListOf()
            if (supportWalkieTypes and 0x2 > 0) {
                walkieTypes.add(2);
            }
            if (supportWalkieTypes and 0x1 > 0) {
                walkieTypes.add(1);
            }
            // When several types are supported but there is no control, nothing starts.
            if (walkieTypes.size > 1) {
                // 多种双向语音类型，选择类型后开启
                control?.let {
                    accessComponent.showAccessTalkTypeSelect(it)
                }
            } else {
                // 只有一种类型，直接开启
                control?.startIntercom(walkieTypes.firstOrNull() ?: 1);
            }
        }
        // Analytics run after whichever branch was taken, but only in live view.
        val playMode = accessComponent.playMode
        if (playMode != null && playMode.isLiveView()) {
            VideoAnalytics.previewVerticalFunctionClick("preview_walkie_click")
            VideoAnalytics.previewWalkieClickLog(resource)
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // 获取对象
        val resource = accessComponent.resolveOperateWalkieResource()
        val control = accessComponent.resolveOperateControl()
        val operateDelegate = accessComponent.playParam.accessOperateDelegate
        // With no delegate, intercom counts as SUPPORTED and hasSource defaults to true.
        val operateCapability = operateDelegate?.getOperateCapability(resource, OSVPAccessOperateAction.INTERCOM)
            ?: OSVPAccessOperateCapability.SUPPORTED
        val hasSource = operateDelegate?.hasPreviewSource(resource) ?: true
        // LOADING keeps the button visible, and only UNSUPPORTED or a missing source or resource
        // hides it.
        val showWalkie = resource != null && hasSource && operateCapability != OSVPAccessOperateCapability.UNSUPPORTED
        // 获取窗口状态
        val walkieState: Int? = control?.windowState?.liveViewState?.walkieState
        val isOtherTalking = (accessComponent.fragment.componentManager as? OSVPAccessCompManager)?.hasTalkingWalkie() ?: false
        // Walkie states 1 and 3, or a control whose aboutTalking is set, count as this window
        // being busy with talk.
        val isSelfTalking = (control != null && control.aboutTalking) || walkieState == 1 || walkieState == 3
        val shoutControl = (accessComponent.getComponent(ComponentKey.SHOUT) as BaseFragmentComp?)?.getCompControl(resource) as OSVPShoutControl?
        shoutControl?.isSpeaking()
        // The button is enabled only when there is a control, this window is not busy, and the
        // capability is SUPPORTED. A LOADING capability therefore shows the button disabled.
        val resolvedButtonEnable = control != null && !isSelfTalking && operateCapability == OSVPAccessOperateCapability.SUPPORTED
        // The button is activated by walkie state 2, or by another window talking while this one
        // is not busy.
        val resolvedButtonActivated = walkieState == 2 || (isOtherTalking && !isSelfTalking)
        // When nothing has changed, everything below is skipped, including retry scheduling and
        // logging.
        if (
            resource == lastResolvedResource &&
            control == lastIntercomController &&
            showWalkie == lastShowWalkie &&
            resolvedButtonEnable == lastButtonEnable &&
            resolvedButtonActivated == lastButtonActivated
        ) {
            return
        }
        lastResolvedResource = resource
        lastIntercomController = control
        lastShowWalkie = showWalkie
        lastButtonEnable = resolvedButtonEnable
        lastButtonActivated = resolvedButtonActivated

        // Runs only after the cache has been updated, so a LOADING capability schedules at most
        // one refresh per change.
        scheduleLoadingRefreshIfNeeded(operateCapability)

        LogUtils.d(
            "OSVPAccessOperateDebug",
            "walkieButtonRefresh id=$buttonId resource=${playResource?.name} deviceSerial=${playResource?.deviceSerial} channelNo=${playResource?.channelNo} " +
                "resolvedResource=${resource?.name} resolvedDeviceSerial=${resource?.deviceSerial} resolvedChannelNo=${resource?.channelNo} " +
                "curPlayResourceDeviceSerial=${accessComponent.curPlayResource?.deviceSerial} curPlayResourceChannelNo=${accessComponent.curPlayResource?.channelNo} " +
                "showWalkie=$showWalkie capability=$operateCapability control=${control != null}"
        )

        if (resource != null && showWalkie) {
            isVisible = true
            this@OSVPAccessWalkieButton.buttonActivated = resolvedButtonActivated
            this@OSVPAccessWalkieButton.buttonEnable = resolvedButtonEnable
            // 按钮状态：0 空闲，1 处理中，2 讲话中
            customButtonStatus = if (resolvedButtonActivated) 2 else if (isSelfTalking) 1 else 0
            // While this window is busy, the refresh drawable replaces the voice icon.
            imageRes = if (isSelfTalking) R.drawable.osvp_operation_refresh else R.drawable.osvp_common_turn_voice
            background =
                when (customButtonStatus) {
                    1 -> R.drawable.osvp_access_intercom_processing_bg
                    2 -> R.drawable.osvp_access_intercom_talking_bg
                    else -> R.drawable.osvp_access_intercom_idle_bg
                }
            return
        }

        // In the hidden case, the button is reset to its idle defaults so a later show starts
        // clean.
        isVisible = false
        this@OSVPAccessWalkieButton.buttonEnable = false
        this@OSVPAccessWalkieButton.buttonActivated = false
        background = null
        imageRes = R.drawable.osvp_common_turn_voice
        customButtonStatus = 0
    }

    private fun refreshWalkieBorders() {
        (accessComponent.fragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.refreshWalkieBorders()
    }

    // 刷新窗口入口
    open fun refreshAccessWindowEntrance() {
        (accessComponent.fragment.componentManager as? OSVPAccessCompManager)?.refreshWindowEntrance()
    }

    /**
     * Any capability other than LOADING clears the pending flag. LOADING posts a single refresh
     * after the delay on the fragment view. If there is no view, nothing is posted and the flag
     * stays false.
     */
    open fun scheduleLoadingRefreshIfNeeded(capability: OSVPAccessOperateCapability) {
        if (capability != OSVPAccessOperateCapability.LOADING) {
            loadingRefreshScheduled = false
            return
        }
        if (loadingRefreshScheduled) {
            return
        }
        val hostView: View = accessComponent.fragment.view ?: return
        loadingRefreshScheduled = true
        hostView.postDelayed({
            // The flag is cleared before refreshing, so that refresh can schedule another retry if
            // the capability is still LOADING.
            loadingRefreshScheduled = false
            refreshButtonAndNotifyBar()
        }, ACCESS_OPERATE_CAPABILITY_RETRY_DELAY_MS)
    }

    private companion object {
        /**
         * The retry delay for a LOADING capability, in milliseconds.
         */
        const val ACCESS_OPERATE_CAPABILITY_RETRY_DELAY_MS = 1000L
    }
}
