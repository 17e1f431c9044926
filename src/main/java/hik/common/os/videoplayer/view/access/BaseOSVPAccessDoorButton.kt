/*
 * Base class for the door-operation buttons (open, close, keep open, keep close) on the player's
 * operation bar. onRefreshButton takes visibility, enabled, activated state and icon from the
 * component's accessOperateDelegate, or from the older door action delegate when that one is
 * absent and fallback is allowed. A click runs performOperate directly, or first shows a
 * person-channel popup anchored to the button. The processing flag is shared by these paths:
 * performOperate sets it and shows the loading icon, and onOperateResult clears it, shows a toast
 * and refreshes. While the capability is LOADING, one delayed refresh is kept pending.
 */
package hik.common.os.videoplayer.view.access

import android.text.TextUtils
import android.view.View
import app.core.AppUtils2 as ResUtils
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessDeviceType
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.callback.OSVPAccessOperateCapability
import hik.common.os.videoplayer.callback.OSVPAccessOperateOrientation
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.tools.OperationButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

internal abstract class BaseOSVPAccessDoorButton(
    val component: BaseOSVPAccessDoorComponent,
) : OperationButton(component) {
    /**
     * True from the start of performOperate until onOperateResult; while it is set, further
     * operations are ignored and the loading icon is shown.
     */
    private var processing = false
    private var normalImageRes = 0
    /**
     * Ensures at most one delayed refresh is posted while the capability stays LOADING.
     */
    private var loadingRefreshScheduled = false
    override var isVisible = true
    override var buttonActivated = false
    override var buttonEnable = false
    /**
     * When a subclass sets this to false, the button works only through accessOperateDelegate;
     * with the old delegate alone it is never supported, never activated and never operates.
     */
    open val allowDoorActionDelegateFallback = true

    override val landscapeClickKey: Int get() {
        return 0
    }

    override val clickKey: Int get() {
        return 0
    }

    abstract val operateAction: OSVPAccessOperateAction

    open fun getGateCtrlNormalImageRes(): Int {
        return normalImageRes
    }

    /**
     * Sets both the stored default and the current image, so the icon changes at once without
     * waiting for a refresh.
     */
    fun bindNormalImageRes(imageRes: Int) {
        normalImageRes = imageRes
        this.imageRes = imageRes
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val playResource = component.resolveOperateResource()
        val delegate = component.accessOperateDelegate
        // 非人员通道门禁不显示二级框，直接执行操作
        if (delegate?.getAccessDeviceType(playResource) != OSVPAccessDeviceType.PERSON_CHANNEL) {
            performOperate(operateAction)
            return
        }

        // 人员通道门禁按钮二级框以按钮为锚点弹出
        var anchor: View? = component.findOperateButtonAnchor(buttonId)
        if (anchor == null) {
            anchor = resolveLegacyPersonChannelAnchor()
        }
        if (anchor == null) {
            performOperate(operateAction)
            return
        }

        // The popup passes the action the user picks, which may differ from operateAction, to
        // performOperate.
        val operateStatusPopupWindow =
            OSVPAccessPersonChannelOperatePopupWindow(component.fragment.requireContext(),
                operateAction) {
                performOperate(it)
            }
        operateStatusPopupWindow.show(anchor)
    }

    override fun onRefreshButton(resource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val playResource = component.resolveOperateResource()
        val delegate = component.accessOperateDelegate
        val doorActionDelegate = component.getDoorActionDelegate()
        // If the new delegate exists, its answer is final, even false; the door action delegate is
        // asked only when the new delegate is absent.
        val isOperateTarget = when {
            delegate != null -> delegate.isAccessOperateTarget(playResource)
            doorActionDelegate?.isDoorResource(playResource) == true -> true
            else -> false
        }
        // On the fallback path there is no finer capability: any target counts as SUPPORTED, and
        // everything else counts as UNSUPPORTED.
        val capability = when {
            delegate != null -> delegate.getOperateCapability(playResource, operateAction)
            allowDoorActionDelegateFallback && isOperateTarget -> OSVPAccessOperateCapability.SUPPORTED
            else -> OSVPAccessOperateCapability.UNSUPPORTED
        }
        val anchorResource = component.curPlayResource
        // Online state comes from the primary door resource, which may differ from the resolved
        // operate resource checked above.
        val anchorOnline = if (delegate != null) {
            // 在线状态以主门禁资源为准
            delegate.isAccessOperateTargetOnline(component.resolvePrimaryDoorResource())
        } else {
            doorActionDelegate?.isDoorOnline(component.resolvePrimaryDoorResource()) == true
        }
        val state = OSVPAccessOperateCapabilityPolicy.resolve(
            isTarget = isOperateTarget,
            isOnline = anchorOnline,
            capability = capability,
            isProcessing = processing,
        )
        scheduleLoadingRefreshIfNeeded(capability)

        LogUtils.d(
            "OSVPAccessOperateDebug",
            "doorButtonRefresh id=$buttonId resource=${resource?.name} " +
                "resolvedResourceDeviceSerial=${playResource?.deviceSerial} " +
                "resolvedResourceChannelNo=${playResource?.channelNo} " +
                "componentResource=${anchorResource?.name} " +
                "componentResourceDeviceSerial=${anchorResource?.deviceSerial} " +
                "componentResourceChannelNo=${anchorResource?.channelNo} " +
                "isOperateTarget=$isOperateTarget capability=$capability newDelegate=${delegate != null}",
        )
        isVisible = state.visible
        buttonEnable = state.enabled
        // Applied after the policy result, so it can only disable the button. Example: a gate
        // controller in keep-open state leaves only KEEP_CLOSE enabled.
        if (isGateCtrlKeepOpen() && operateAction != OSVPAccessOperateAction.KEEP_CLOSE) {
            // 门禁常开时，只允许做“取消常开”，其它操作都应禁用。
            buttonEnable = false
        }
        // A non-target is never activated, whatever either delegate reports.
        buttonActivated = if (isOperateTarget) {
            when {
                delegate != null -> {
                    delegate.isOperateActionActive(playResource, operateAction)
                }

                allowDoorActionDelegateFallback && doorActionDelegate != null -> {
                    resolveActivated(doorActionDelegate, playResource)
                }

                else -> false
            }
        } else {
            false
        }
        // The processing state decides both the icon and the custom status, so they always change
        // together.
        imageRes = if (processing) R.drawable.osvp_access_loading_icon else resolveNormalImageRes()
        customButtonStatus = if (processing) ACCESS_DOOR_PROCESSING else ACCESS_DOOR_IDLE
    }

    open fun resolveNormalImageRes(): Int {
        val playResource = component.resolveOperateResource()
        val delegate = component.accessOperateDelegate
        // Only gate controllers swap the icon. A KEEP_CLOSE button shows the recover icon while
        // the IN direction is KEEP_OPEN; every other case uses the bound image.
        if (delegate?.getAccessDeviceType(playResource) == OSVPAccessDeviceType.GATE_CTRL) {
            // 当前是否门禁常开，并且点击的是取消常开
            val isKeepOpen = operateAction == OSVPAccessOperateAction.KEEP_CLOSE &&
                delegate.getOperateState(
                    resource = playResource,
                    operateOrientation = OSVPAccessOperateOrientation.IN,
                ) == OSVPAccessOperateAction.KEEP_OPEN
            return if (isKeepOpen) {
                R.drawable.osvp_access_recover
            } else {
                getGateCtrlNormalImageRes()
            }
        }
        return normalImageRes
    }

    /**
     * Used only on the fallback path; subclasses override it to report an active state from the
     * old delegate.
     */
    open fun resolveActivated(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?,
    ): Boolean {
        return false
    }

    /**
     * Used only on the fallback path. The callback must be invoked, or processing stays true and
     * every later performOperate call returns early.
     */
    abstract fun operate(
        delegate: OSVPAccessDoorActionDelegate,
        playResource: IOSVPPlayResource?,
        callback: (Boolean, String) -> Unit,
    )

    fun performOperate(action: OSVPAccessOperateAction) {
        val playResource = component.resolveOperateResource()
        val delegate = component.accessOperateDelegate
        val doorActionDelegate = component.getDoorActionDelegate()
        val canOperate = when {
            delegate != null -> true

            allowDoorActionDelegateFallback && doorActionDelegate != null -> true

            else -> false
        }
        // This guard drops repeated taps while a request is in flight, and drops actions when no
        // delegate can perform them.
        if (!canOperate || processing) {
            return
        }

        processing = true
        // The refresh happens before the delegate call, so the loading icon appears while the
        // request runs.
        refreshButtonAndNotifyBar()
        when {
            delegate != null -> {
                delegate.operate(playResource, action) { isSuccess, errMsg ->
                    onOperateResult(isSuccess, errMsg)
                }
            }

            // This branch is reached only when the new delegate is null and fallback is allowed,
            // because canOperate already returned otherwise.
            doorActionDelegate != null -> {
                operate(doorActionDelegate, playResource) { isSuccess, errMsg ->
                    onOperateResult(isSuccess, errMsg)
                }
            }
        }
    }

    /**
     * 从旧布局的占位按钮查找二级框锚点。
     */
    private fun resolveLegacyPersonChannelAnchor(): View? {
        // Each action maps to the placeholder that the old layout used for it; any other action
        // gets no anchor and runs directly.
        return when (operateAction) {
            OSVPAccessOperateAction.OPEN -> component.fragment.view?.findViewById(R.id.play_btn_placeholder)
            OSVPAccessOperateAction.CLOSE -> component.fragment.view?.findViewById(R.id.sound_btn_placeholder)
            OSVPAccessOperateAction.KEEP_CLOSE -> component.fragment.view?.findViewById(R.id.capture_btn_placeholder)
            OSVPAccessOperateAction.KEEP_OPEN -> component.fragment.view?.findViewById(R.id.quality_btn_placeholder)
            else -> null
        }
    }

    /**
     * Returns false without the new delegate or for non-gate devices; only the IN direction state
     * is consulted.
     */
    private fun isGateCtrlKeepOpen(): Boolean {
        val playResource = component.resolveOperateResource()
        val delegate = component.accessOperateDelegate ?: return false
        if (delegate.getAccessDeviceType(playResource) != OSVPAccessDeviceType.GATE_CTRL) {
            return false
        }
        return delegate.getOperateState(
            resource = playResource,
            operateOrientation = OSVPAccessOperateOrientation.IN,
        ) == OSVPAccessOperateAction.KEEP_OPEN
    }

    private fun onOperateResult(
        isSuccess: Boolean,
        errMsg: String?,
    ) {
        // Processing is cleared before the refresh, so the button leaves the loading icon even
        // when the policy below skips the wider refresh.
        processing = false
        checkOperateResult(isSuccess, errMsg)
        refreshButtonAndNotifyBar()
        if (!OSVPAccessDoorActionUiRefreshPolicy.shouldRefreshUi(isSuccess)) {
            return
        }
        component.refreshAccessButtonState()
        // 按需刷新标题栏操作状态
        if (component.accessOperateDelegate?.shouldRefreshTitleBarAfterOperate() == true) {
            // This refresh runs only after a refresh that shouldRefreshUi allowed, and only when
            // the delegate asks for it.
            component.refreshTitleBarOperateStatuses()
        }
    }

    private fun scheduleLoadingRefreshIfNeeded(capability: OSVPAccessOperateCapability) {
        // Any non-LOADING capability clears the flag, so a later LOADING state can schedule a new
        // refresh.
        if (capability != OSVPAccessOperateCapability.LOADING) {
            loadingRefreshScheduled = false
            return
        }
        if (loadingRefreshScheduled) {
            return
        }
        // Without a fragment view, nothing is posted and the flag stays false, so the next refresh
        // tries again.
        val fragmentView = component.fragment.view ?: return
        loadingRefreshScheduled = true
        fragmentView.postDelayed({
            loadingRefreshScheduled = false
            refreshButtonAndNotifyBar()
        }, ACCESS_OPERATE_CAPABILITY_RETRY_DELAY_MS)
    }

    private fun checkOperateResult(
        isSuccess: Boolean,
        errMsg: String?,
    ) {
        // 操作被取消时不提示
        if (!isSuccess && errMsg == "__osvp_access_operate_cancelled__") {
            return
        }
        // requireContext throws when the fragment is detached; the exception becomes null, so no
        // toast is shown.
        val context = try {
            component.fragment.requireContext()
        } catch (e: Exception) {
            null
        } ?: return
        if (isSuccess) {
            ToastEx.showSuccess(context, ResUtils.getString(R.string.kOSCVGOperationSuccess))
            return
        }
        // The delegate's own message is preferred; the generic failure text is used only when the
        // message is null or empty.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastEx.showError(context, errMsg!!)
            return
        }
        ToastEx.showError(context, ResUtils.getString(R.string.kOSCVGOperationFailure))
    }

    private companion object {
        // 自定义按钮状态：空闲 / 处理中
        const val ACCESS_DOOR_IDLE = 0
        /**
         * Values written to customButtonStatus, which tell idle and processing apart.
         */
        const val ACCESS_DOOR_PROCESSING = 1001

        const val ACCESS_OPERATE_CAPABILITY_RETRY_DELAY_MS = 1_000L
    }
}
