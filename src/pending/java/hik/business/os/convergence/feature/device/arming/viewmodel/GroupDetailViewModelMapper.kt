/*
 * Acts as a one-argument function whose behaviour is fixed by the index given at construction.
 * With index 0 it maps a group id to a LiveData of device rows built from the view model's status
 * flow. With any other index it maps an arming control result to
 * ArmingControlResultStateViewModel. When the operation has ended or did nothing, it also triggers
 * a status refresh before recording the new status on the view model.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.chat.SiteHelper
import hik.business.os.convergence.feature.device.arming.vo.ArmingControlResultStateViewModel
import app.arming.ArmingStatusConverter
import app.arming.WaysConverter
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus.STATUS_ARMING_COMPLETED
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus.STATUS_DISARMING_COMPLETED
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus.STATUS_NO_OP
import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel
import hik.business.os.convergence.feature.device.arming.vo.Ways
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupControlResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// index 为 0 时：分组 id 映射为设备列表 LiveData；其他：映射布防/撤防控制结果
class GroupDetailViewModelMapper(
    private val viewModel: GroupDetailViewModel,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (index) {
            0 -> {
                // A null or non-String param throws here.
                val groupId = param as String
                // The block runs while the LiveData has active observers. The collector's lambda
                // calls the LiveData scope's emit, so each flow result becomes a new LiveData
                // value.
                return liveData<Result<List<GroupDeviceItemViewModel>>> {
                    viewModel.groupDeviceStatusFlow(groupId)
                        .collect(DeviceItemFlowCollector(FlowCollector { emit(it) }, viewModel))
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = param as Result<ArmingGroupControlResult>
                return if (result.isSuccess) {
                    val armingResult = result.getOrThrow()
                    val armingStatus = ArmingStatusConverter.fromValue(armingResult.status)
                    val arming = WaysConverter.fromValue(armingResult.ways)
                    val ws = ArmingControlResultStateViewModel(
                        armingStatus = armingStatus,
                        ways = arming
                    )
                    // 布防/撤防结束或无操作时刷新状态
                    val shouldRefresh = armingStatus == STATUS_ARMING_COMPLETED
                            || armingStatus == STATUS_DISARMING_COMPLETED
                            || armingStatus == STATUS_NO_OP
                    // Refreshes only if an earlier status was recorded or quotaFlag is set. For
                    // example, with no earlier status and the flag false, a first STATUS_NO_OP
                    // does not refresh. Because the status is then stored, the next completed
                    // result does refresh.
                    if (shouldRefresh && (viewModel.armingStatus != null || SiteHelper.quotaFlag)) {
                        // The flag is cleared first, so on its own it triggers one refresh at
                        // most.
                        SiteHelper.quotaFlag = false
                        // Runs in viewModelScope, so invoke does not wait for it. requestGroup is
                        // called straight after without waiting for it to finish.
                        viewModel.viewModelScope.launch {
                            viewModel.updateDeviceStatus()
                        }
                        viewModel.requestGroup()
                    }
                    // The status is stored after the check, so the check always compares against
                    // the previous result's status.
                    viewModel.armingStatus = armingStatus
                    Result.success(ws)
                } else {
                    // Passes on the original exception; a failed Result always holds one.
                    Result.failure(result.exceptionOrNull()!!)
                }
            }
        }
    }
}
