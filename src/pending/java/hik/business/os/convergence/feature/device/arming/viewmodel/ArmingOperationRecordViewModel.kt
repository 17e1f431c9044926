package hik.business.os.convergence.feature.device.arming.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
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

    internal val server = ArmingServer
    /**
     * 任务记录。
     */

    val records = ArmingServer.getTask(groupId).records.map {
        // Records that toArmingOperationRecord2 turns into null are dropped, so the list can be
        // shorter than the task's records.
        it.mapNotNull(ArmingTaskRecord::toArmingOperationRecord2)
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
        // Runs on the IO dispatcher, so every LiveData update here must use postValue rather than
        // setting value.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // runCatching turns any thrown error into a failure Result, delivered once through
            // deviceModelEvent.
            val result = runCatching { DeviceServer2.requestDevice(siteId, deviceSerial, null)!! }
            deviceModelEvent.postValue(result)
            loading.postValue(false)
        }
    }
    /**
     * 重试。
     */

    fun retry() {
        // viewModelScope runs on the main thread, so loading can be set directly; only the failure
        // path clears it here.
        viewModelScope.launch {
            loading.value = true
            try {
                server.armingControlRetry2(groupId)
                retryResult.postValue(Result.success(Unit))
                // Set before the refresh so that the refresh sees the flag already true.
                SiteHelper.quotaFlag = true
                server.getTask(groupId).loopUntilComplete(0L, true)
            } catch (ex: Exception) {
                loading.value = false
                retryResult.postValue(Result.failure(ex))
            }
        }
    }
}
