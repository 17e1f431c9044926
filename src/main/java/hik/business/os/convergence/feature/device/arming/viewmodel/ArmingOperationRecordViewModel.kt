/*
 * Exposes the polled arming task for groupId as LiveData, and lets the screen retry that task and
 * look up one device's model. records maps each result from ArmingServer's task into a control
 * result view model and wraps it in a success. retry asks the server to retry, then runs the
 * task's loop for the same groupId. loading is shared by loadSiteDevice and retry, so whichever
 * runs last sets what the screen shows.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.arming.ArmingControlResultViewModel
import app.arming.ArmingStatusConverter
import app.arming.FailedDeviceItemViewModel
import app.arming.WaysConverter
import app.chat.SiteHelper
import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 布撤防操作记录的 ViewModel。
 */
internal class ArmingOperationRecordViewModel(
    private val application: Application,
    private val groupId: String,
) : ViewModel() {

    /**
     * Same object as the ArmingServer used by records, so retry and records refer to the same
     * task.
     */
    internal val server = ArmingServer
    /**
     * 任务记录。
     */

    // The task's polled results (this was written against another version's task `records` /
    // ArmingTaskRecord.toArmingOperationRecord2), in the form ArmingRecordCallback reads. The status,
    // failed-info, button and per-device error texts are in no file, so they stay empty.
    val records: LiveData<Result<ArmingControlResultViewModel>> = ArmingServer.getTask(groupId).resultLiveData.map { result ->
        Result.success(
            ArmingControlResultViewModel(
                armingStatus = ArmingStatusConverter.fromValue(result.status),
                ways = WaysConverter.fromValue(result.ways),
                succeededCount = result.succeededCount,
                failedCount = result.failedCount,
                statusMessage = "",
                failedInfo = null,
                buttonText = null,
                time = result.finishTime,
                deviceList = result.failedDeviceResultList.orEmpty().map {
                    // The fifth argument is the per-device error text, left null here.
                    FailedDeviceItemViewModel(it.deviceSerial, it.deviceName, it.siteName, it.siteId, null, it.hasVelraVio)
                }
            )
        )
    }
    /**
     * 是否正在加载。
     */

    val loading = MutableLiveData<Boolean>()
    /**
     * 重试结果。
     */

    val retryResult = MutableLiveData<Result<Unit>>()
    /**
     * 获取设备型号事件。
     */

    val deviceModelEvent = SingleLiveEvent<Result<SiteDeviceModel>>()


    /**
     * 获取设备型号。
     */
    fun loadSiteDevice(siteId: String, deviceSerial: String) {
        // This runs on the IO dispatcher, so every LiveData write uses postValue instead of
        // setting value.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // The !! turns a null device into a NullPointerException, which runCatching catches,
            // so the event then carries a failure and not a null model.
            val result = runCatching { DeviceServer2.requestDevice(siteId, deviceSerial, null)!! }
            deviceModelEvent.postValue(result)
            loading.postValue(false)
        }
    }
    /**
     * 重试。
     */

    fun retry() {
        // viewModelScope runs on the main dispatcher, which is why loading.value can be set
        // directly here.
        viewModelScope.launch {
            loading.value = true
            try {
                server.armingControlRetry2(groupId)
                retryResult.postValue(Result.success(Unit))
                // The flag is set only after the retry request returns without throwing, and
                // before polling starts.
                SiteHelper.quotaFlag = true
                server.getTask(groupId).loopUntilComplete(0L, true)
            } catch (ex: Exception) {
                // Failures from both the retry call and the loop land here; if the retry worked
                // but the loop threw, retryResult gets a success and then a failure.
                loading.value = false
                retryResult.postValue(Result.failure(ex))
            }
        }
    }
}
