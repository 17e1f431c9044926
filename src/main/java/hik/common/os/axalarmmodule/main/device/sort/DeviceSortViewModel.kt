/*
 * Sends a user-confirmed order of sub-devices to the remote sort use case and, once that succeeds,
 * stores the same order locally. saveDeviceSequence checks that each entry has a serial number,
 * then starts one job that emits Loading, runs the remote call on the IO dispatcher, and then runs
 * updateLocalSequence. That step saves the order as JSON in shared preferences and replaces the
 * in-memory display map. While saveJob is active, further submits are ignored, and the job is
 * cancelled when the ViewModel is cleared.
 */
package hik.common.os.axalarmmodule.main.device.sort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.interactor.subdevice.SortAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.ktx.combineWithChild
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 排序页ViewModel，负责通过KMP保存排序并刷新本地cache
 */
internal class DeviceSortViewModel : ViewModel() {

    /**
     * Resolved lazily, so the provider is first called only when a sort is actually submitted.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private var saveJob: Job? = null

    /**
     * Created with no replay or buffer, so a result emitted while nothing is collecting is dropped
     * rather than delivered later.
     */
    private val _saveSortResult = MutableSharedFlow<SaveSortResult>()
    /**
     * 排序结果
     */
    val saveSortResult: SharedFlow<SaveSortResult> = _saveSortResult.asSharedFlow()

    /**
     * 设置子设备列表
     * @param hostDeviceId 主设备ID
     * @param deviceInfo 设备信息
     * @param dataList 设备列表
     * @param needSetSequenceId 是否需要设置序号
     */
    private fun setupChildList(
        hostDeviceId: String,
        deviceInfo: ExtDeviceInfo,
        dataList: MutableList<ExtDeviceInfo>,
        needSetSequenceId: Boolean = false,
    ) {
        // OutModule需要使用子类的数据
        if (deviceInfo.devType == ExtDevType.OutputModule) {
            // An output module is added only when it has children, and then as a single entry
            // merged with its child data.
            if (deviceInfo.childList?.isNotEmpty() == true) {
                dataList.add(deviceInfo.combineWithChild())
                if (needSetSequenceId) {
                    // For example, a parent sequenceId of 1005 and deviceNo 3 give 1000 + 1005 - 3
                    // = 2002; a missing parent or deviceNo falls back to 1000 or 1.
                    deviceInfo.sequenceId = 1000 + (deviceInfo.parentDeviceInfo?.sequenceId ?: 1000) - (deviceInfo.deviceNo ?: 1)
                }
            }
        } else if (
            deviceInfo.parentDeviceId == hostDeviceId
            || ((deviceInfo.parentDeviceInfo != null) && (deviceInfo.parentDeviceInfo?.devType != ExtDevType.OutputModule))
        ) {
            dataList.add(deviceInfo)
            // A relay takes the online status of its parent device.
            if ((deviceInfo.devType == ExtDevType.Relay) && (deviceInfo.parentDeviceInfo != null)) {
                deviceInfo.onlineStatus = deviceInfo.parentDeviceInfo?.onlineStatus
            }
            if (needSetSequenceId) {
                // The grandparent's sequenceId is used when a grandparent exists and is not of
                // sub-module type "R3Recv"; otherwise the parent's sequenceId is used.
                deviceInfo.sequenceId = if ((deviceInfo.parentDeviceInfo?.parentDeviceInfo != null) && (deviceInfo.parentDeviceInfo?.parentDeviceInfo?.subModuleType != "R3Recv")) {
                    1000 + (deviceInfo.parentDeviceInfo?.parentDeviceInfo?.sequenceId ?: 1000) - (deviceInfo.deviceNo ?: 1)
                } else {
                    1000 + (deviceInfo.parentDeviceInfo?.sequenceId ?: 1000) - (deviceInfo.deviceNo ?: 1)
                }
            }
        }

        // The children of an "R3Recv" device are never visited, so they are left out of dataList.
        if ((deviceInfo.childList?.isNotEmpty() == true) && (deviceInfo.subModuleType != "R3Recv")) {
            deviceInfo.childList?.apply {
                if (this.size > 1) {
                    // Children are ordered by their current sequenceId, highest first, before the
                    // recursion assigns them new ones.
                    this.sortByDescending { it.sequenceId }
                }
                forEach {
                    this@DeviceSortViewModel.setupChildList(hostDeviceId, it, dataList, true)
                }
            }
        }
    }

    /**
     * 刷新本地cache中的展示序号
     * @param deviceSerial 总设备序列号
     * @param sortList 已确认的排序结果
     * @return Unit 无返回值
     */
    private fun updateLocalSequence(
        deviceSerial: String,
        sortList: List<ExtDeviceInfo>,
    ) {
        val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceSerial)
        val sortInfoList = ArrayList<DeviceSortInfo>()
        val sortMap = HashMap<String, Int>()

        // Local positions start at 0, while saveDeviceSequence sends index + 1 to the remote side;
        // for [A, B], A is stored as 0 and B as 1 here, but sent as 1 and 2.
        sortList.forEachIndexed { index, deviceInfo ->
            sortInfoList.add(DeviceSortInfo(deviceInfo.serialNumber, index))
            sortMap[deviceInfo.serialNumber.orEmpty()] = index
        }

        val sharedP = AlarmSPUtils.getInstance("AX_ALARM")
        // The key combines the device serial number with the data manager's userName. If no
        // preferences instance is returned, the write is skipped but the in-memory map is still
        // updated.
        sharedP?.put(AlarmSPConstants.getAlarmSPKey(deviceSerial, dataManager.userName, "KEY_DEVICE_SORT_LIST"),JsonUtils.toJson(sortInfoList))

        // Clearing first replaces the whole map, so entries left over from an earlier sort are
        // removed.
        SortUtil.localDisplaySequenceMap.clear()
        SortUtil.localDisplaySequenceMap.putAll(sortMap)
    }

    /**
     * ViewModel销毁时取消未完成的排序任务
     */
    public override fun onCleared() {
        saveJob?.cancel()
        super.onCleared()
    }

    /**
     * 提交排序结果到KMP并刷新本地展示顺序
     * @param deviceSerial 总设备序列号
     * @param kmpDeviceId KMP告警设备ID
     * @param sortList 已确认的排序结果
     * @return Unit 无返回值
     */
    fun saveDeviceSequence(
        deviceSerial: String,
        kmpDeviceId: String,
        sortList: List<ExtDeviceInfo>,
    ) {
        // 排序请求正在执行时忽略重复提交
        if (saveJob?.isActive == true) {
            // Returns without emitting anything, so the caller gets no result for the ignored
            // submit.
            return
        }

        // Entries whose serial number is null or blank are dropped here, which makes the list
        // shorter than sortList.
        val subDeviceList = sortList.mapIndexedNotNull { index, deviceInfo ->
            deviceInfo.serialNumber?.takeIf { it.isNotBlank() }?.let {
                SortSubDeviceListReqDto.SubDeviceSortDto(
                    it,
                    index + 1,
                )
            }
        }
        // 排序数据无法映射为完整子设备ID列表时直接返回失败
        if (subDeviceList.size != sortList.size) {
            // The failure is emitted from a separate coroutine that is not stored in saveJob, so
            // it does not block a later submit.
            viewModelScope.launch {
                _saveSortResult.emit(SaveSortResult.Failure(AlarmException("sub device id is empty")))
            }
            return
        }

        // 统一在IO线程执行排序，排序成功后刷新本地
        val ioDispatcher = Dispatchers.IO
        saveJob = viewModelScope.launch {
            _saveSortResult.emit(SaveSortResult.Loading)
            try {
                // coroutineScope rethrows a failure from either async block and cancels the other
                // block before the catch runs.
                coroutineScope {
                    val sortDeferred = async(ioDispatcher) {
                        kmpDependencies.sortAlarmSubDevices(
                            SortAlarmSubDevicesUseCase.Param(
                                kmpDeviceId,
                                subDeviceList,
                            ),
                        )
                    }
                    // updateLocalSequence waits for the remote sort, so the local order is written
                    // only after the remote sort succeeds.
                    val localSequenceDeferred = async(ioDispatcher) {
                        sortDeferred.await()
                        updateLocalSequence(deviceSerial, sortList)
                    }
                    awaitAll(sortDeferred, localSequenceDeferred)
                }
                _saveSortResult.emit(SaveSortResult.Success)
            } catch (e: Exception) {
                e.printStackTrace()
                // 非AlarmException的异常包装为AlarmException
                val alarmException = if (e is AlarmException) {
                    e
                } else {
                    // Any other exception keeps only its message, which becomes an empty string
                    // when the message is null.
                    AlarmException(e.message.orEmpty())
                }
                _saveSortResult.emit(SaveSortResult.Failure(alarmException))
            }
        }
    }

    /**
     * 排序结果密封类
     */
    sealed class SaveSortResult {
        /**
         * Loading is emitted first and then Success or Failure, once for each job launched by
         * saveDeviceSequence.
         */
        object Success : SaveSortResult()

        object Loading : SaveSortResult()

        data class Failure(val error: AlarmException) : SaveSortResult()
    }
}
