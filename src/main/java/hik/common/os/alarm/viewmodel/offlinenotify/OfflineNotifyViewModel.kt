/*
 * Drives an offline-notification settings page as a state machine over OfflineNotifyViewState,
 * turning each OfflineNotifyIntent into state updates and coroutine calls to the get/set use
 * cases. Launch first checks the platform device info: a hosted device stops there, and any other
 * device loads its switch, duration and option list from the backend. Switch and duration changes
 * set a busy flag, call SetOfflineNotifyUseCase, then either write the confirmed values back or
 * roll back. Switch failures go through handleFailure, which restores the switch state. Duration
 * failures only clear isConfirming and send a retry toast.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

import com.base.fundation.vvue.BaseViewModel
import hik.common.os.alarm.usecase.interactor.GetPlatformDeviceInfoUseCase
import hik.common.os.alarm.usecase.interactor.offlinenotify.GetOfflineNotifyUseCase
import hik.common.os.alarm.usecase.interactor.offlinenotify.SetOfflineNotifyUseCase
import java.util.concurrent.CancellationException

/**
 * Offline 主动通知页面 ViewModel。
 *
 * 维护整页状态机（加载态、平台托管态、开关态、更新中、时长选择等），
 * 通过 Intent 分发处理初始化、开关切换、时长调整等操作。
 * 遵循 [BaseViewModel] 框架，负责协程调度、错误处理与状态归约。
 */
abstract class OfflineNotifyViewModel(
    val deviceId: String,
    private val getOfflineNotifyUseCase: GetOfflineNotifyUseCase,
    private val setOfflineNotifyUseCase: SetOfflineNotifyUseCase,
    private val getPlatformDeviceInfoUseCase: GetPlatformDeviceInfoUseCase,
) : BaseViewModel<OfflineNotifyViewState, OfflineNotifyIntent, OfflineNotifyEvent>(
    OfflineNotifyViewState()
) {

    /** 便捷访问当前 ViewState。 */
    private val uiStateValue: OfflineNotifyViewState get() = viewState.value

    /**
     * Exhaustive dispatch; only SelectDuration carries data, the minutes picked in the dialog.
     */
    override fun handleIntent(intent: OfflineNotifyIntent) {
        when (intent) {
            OfflineNotifyIntent.Launch -> handleLaunch()
            OfflineNotifyIntent.SwitchOn -> handleSwitchOn()
            OfflineNotifyIntent.SwitchOff -> handleSwitchOff()
            OfflineNotifyIntent.ShowDurationDialog -> handleShowDurationDialog()
            OfflineNotifyIntent.DismissDurationDialog -> handleDismissDurationDialog()
            is OfflineNotifyIntent.SelectDuration -> handleSelectDuration(intent.minutes)
            OfflineNotifyIntent.ConfirmDuration -> handleConfirmDuration()
        }
    }

    /**
     * 同步判定平台托管态，加载页面初始数据。
     *
     * - 加载态：设置 [isLoading = true, switchState = Loading]；托管态：展示托管文案。
     * - 非托管态：调用 [GetOfflineNotifyUseCase]，返回后更新开关/时长状态。
     */
    open fun handleLaunch() {
        // Loading is shown before the platform lookup, so the hosted path must clear it again
        // itself.
        updateState {
            it.copy(
                isLoading = true,
                switchState = OfflineNotifySwitchState.LOADING,
            )
        }
        // Synchronous lookup. A null result counts as not hosted, and the device name becomes an
        // empty string.
        val deviceInfo = getPlatformDeviceInfoUseCase(deviceId)
        val deviceName = deviceInfo?.name.orEmpty()
        // A hosted device never reaches the backend query: the switch is shown OFF with the hosted
        // copy, and the duration fields keep their defaults.
        if (deviceInfo?.isHosted == true) {
            updateState {
                it.copy(
                    isLoading = false,
                    switchState = OfflineNotifySwitchState.OFF,
                    isHosted = true,
                    deviceName = deviceName,
                )
            }
            return
        }
        launch {
            try {
                val result = getOfflineNotifyUseCase(GetOfflineNotifyUseCase.Param(deviceSerial = deviceId))
                // Only notify == 1 means ON; any other value, including a missing one, shows OFF.
                val state = if (result.notify == 1) OfflineNotifySwitchState.ON else OfflineNotifySwitchState.OFF
                // A missing interval shows 5 minutes. A missing option list is stored as empty, so
                // sanitizeIntervalTime later validates against
                // DurationOptions.VALID_DURATION_MINUTES instead.
                val minutes = result.intervalTime ?: 5
                val options = result.intervalTimes ?: emptyList()
                updateState {
                    it.copy(
                        isLoading = false,
                        switchState = state,
                        offlineDurationMinutes = minutes,
                        durationOptions = options,
                        deviceName = deviceName,
                    )
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that leaving the page is not turned into a failure
                // toast and rollback.
                throw exception
            } catch (exception: Exception) {
                handleFailure(exception, "launch")
            }
        }
    }

    /** 用户打开开关：先置为 LOADING 并标记修改中，然后以当前时长调用接口。 */
    private fun handleSwitchOn() {
        updateState {
            it.copy(
                isSwitchLoading = true,
                switchState = OfflineNotifySwitchState.LOADING,
            )
        }
        // Read before launch, so the request uses the duration shown when the user tapped. The
        // LOADING update above does not change offlineDurationMinutes.
        val previousMinutes = uiStateValue.offlineDurationMinutes
        launch {
            try {
                setOfflineNotifyUseCase(
                    SetOfflineNotifyUseCase.Param(
                        deviceSerial = deviceId,
                        notify = 1,
                        intervalTime = previousMinutes,
                    )
                )
                updateState {
                    it.copy(
                        isSwitchLoading = false,
                        switchState = OfflineNotifySwitchState.ON,
                    )
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                handleFailure(exception, "switchOn")
            }
        }
    }

    /**
     * 用户关闭开关：先置为 LOADING 并标记修改中，
     * 再调用 [SetOfflineNotifyUseCase] 关闭设备主动通知。
     * 成功后置为 [OfflineNotifySwitchState.OFF]；失败交由 [handleFailure] 处理。
     */
    private fun handleSwitchOff() {
        updateState {
            it.copy(
                isSwitchLoading = true,
                switchState = OfflineNotifySwitchState.LOADING,
            )
        }
        launch {
            try {
                // Switching off sends no intervalTime, so the stored offlineDurationMinutes is
                // left untouched locally.
                setOfflineNotifyUseCase(
                    SetOfflineNotifyUseCase.Param(
                        deviceSerial = deviceId,
                        notify = 0,
                    )
                )
                updateState {
                    it.copy(
                        isSwitchLoading = false,
                        switchState = OfflineNotifySwitchState.OFF,
                    )
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                handleFailure(exception, "switchOff")
            }
        }
    }

    /** 框架回调：归约加载状态。 */
    override fun reduceLoading(state: OfflineNotifyViewState, isLoading: Boolean): OfflineNotifyViewState {
        // Only isLoading changes; switchState and isSwitchLoading keep their values.
        return state.copy(isLoading = isLoading)
    }

    /** 打开时长 Dialog，以当前时长作为初始选中值。 */
    private fun handleShowDurationDialog() {
        // Each opening re-seeds the selection from the committed duration, so a choice left over
        // from a dismissed dialog is discarded.
        updateState {
            it.copy(
                showDurationDialog = true,
                dialogSelectedMinutes = it.offlineDurationMinutes,
            )
        }
    }

    /** 关闭时长 Dialog。 */
    private fun handleDismissDurationDialog() {
        // dialogSelectedMinutes is not cleared here; handleShowDurationDialog overwrites it on the
        // next opening.
        updateState {
            it.copy(
                showDurationDialog = false,
            )
        }
    }

    /** 在 Dialog 中选中一项时长后更新临时选择值。 */
    private fun handleSelectDuration(minutes: Int) {
        // Only the temporary selection changes; nothing is sent until ConfirmDuration.
        updateState {
            it.copy(
                dialogSelectedMinutes = minutes,
            )
        }
    }

    /**
     * 确认时长选择并提交到后端。
     *
     * - 校验选中值后标记时长修改中。
     * - 成功：回写 [offlineDurationMinutes] 并关闭 Dialog，发送成功 Toast。
     * - 非 CancellationException 的失败：清除修改中标记，发送失败重试 Toast。
     */
    private fun handleConfirmDuration() {
        // If the dialog holds no selection, the committed duration is resubmitted.
        val selectedMinutes = uiStateValue.dialogSelectedMinutes
            ?: uiStateValue.offlineDurationMinutes
        // Out-of-range values are replaced before sending. For example, with options [10, 30], a
        // selection of 7 is sent as 5, and 5 is also what gets stored on success.
        val sanitizedMinutes = sanitizeIntervalTime(selectedMinutes)
        // The dialog stays open while confirming and closes only on success.
        updateState {
            it.copy(
                isConfirming = true,
            )
        }
        launch {
            try {
                // notify stays 1 here, and onlyInterval marks the request as a duration-only
                // change.
                setOfflineNotifyUseCase(
                    SetOfflineNotifyUseCase.Param(
                        deviceSerial = deviceId,
                        notify = 1,
                        intervalTime = sanitizedMinutes,
                        onlyInterval = true,
                    )
                )
                // The local duration is updated only after the backend accepts it, so a failure
                // leaves the old value in place.
                updateState {
                    it.copy(
                        offlineDurationMinutes = sanitizedMinutes,
                        showDurationDialog = false,
                        isConfirming = false,
                    )
                }
                sendEvent(OfflineNotifyEvent.SuccessToast(type = OfflineNotifyEvent.ToastType.SET_SUCCESS))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                // This path does not call handleFailure, so the switch state and loading flags
                // stay as they were. Only isConfirming is reset, and the dialog remains open for a
                // retry.
                updateState {
                    it.copy(
                        isConfirming = false,
                    )
                }
                sendEvent(OfflineNotifyEvent.ErrorToast(type = OfflineNotifyEvent.ToastType.SET_FAILED_RETRY))
            }
        }
    }

    /**
     * 校验时长值：须在 [OfflineNotifyViewState.durationOptions]（为空时取
     * [DurationOptions.VALID_DURATION_MINUTES]）中，否则回退到 5 分钟。
     */
    private fun sanitizeIntervalTime(intervalTime: Int): Int {
        // An empty durationOptions, as stored when the backend returned none, falls back to the
        // fixed list.
        val options = uiStateValue.durationOptions.ifEmpty { DurationOptions.VALID_DURATION_MINUTES.toList() }
        // The 5-minute fallback is returned without checking that 5 itself appears in options.
        return if (intervalTime in options) {
            intervalTime
        } else {
            5
        }
    }

    /**
     * Puts the switch back to its state before the request: a failed switch-off returns to ON,
     * while launch and switch-on fall back to OFF. It also clears isLoading and
     * isSwitchLoading, so a failed request never leaves the page spinning.
     */
    override fun handleFailure(e: Exception, identifier: String) {
        // The identifier must match the strings passed by the callers. An unrecognised identifier,
        // like "switchOn", ends in OFF.
        updateState {
            it.copy(
                isLoading = false,
                switchState = when (identifier) {
                    "launch" -> OfflineNotifySwitchState.OFF
                    // OFF 失败时回到 ON 态
                    "switchOff" -> OfflineNotifySwitchState.ON
                    // 其余（如 switchOn 失败）回到 OFF 态
                    else -> OfflineNotifySwitchState.OFF
                },
                isSwitchLoading = false,
            )
        }
        // The toast carries the exception's message, which may be null, and a generic
        // OPERATION_FAILED type for every identifier.
        sendEvent(
            OfflineNotifyEvent.ErrorToast(
                message = e.message,
                type = OfflineNotifyEvent.ToastType.OPERATION_FAILED,
            )
        )
    }
}
