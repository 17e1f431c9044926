/*
 * Tracks devices under upgrade by serial and settles each one once its status reaches success or
 * failure. Callers enqueue serials, which get a fresh model with unknown status, and then start
 * one of two background tasks on the IO dispatcher. One task walks every model in the map. The
 * other walks only serials in the pending set. Both tasks drop finished devices, let UpgradeTimer
 * record the duration on success, and on failure log the error and discard the stored start time.
 * Enqueueing and both tasks lock the queue instance, so the shared set and map are never changed
 * by two of them at once.
 */
package hik.business.os.convergence.feature.device.upgrade.server

import ezpm.analytics.UpgradeTimer
import app.log.Logger2
import app.device.server.UpgradeStatusDispatcher
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.DeviceUpgradeProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class DeviceUpgradeQueue(private val processStateListener: UpgradeStatusDispatcher) {

    /**
     * Holds the last coroutine launched for each task so that a second one starts only after the
     * first has stopped.
     */
    internal var requestJob: Job? = null
    internal var changeLanguageJob: Job? = null

    /**
     * 等待升级的设备序列号
     */
    internal val pendingDeviceSerials = HashSet<String>()

    /**
     * 设备升级序列号和设备升级信息的映射
     */
    internal val deviceModelMap = HashMap<String, DeviceUpgradeModel>()

    /**
     * 用于取升级状态的工作协程作用域
     */
    private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 用于切换语言后查询升级结果的工作协程作用域
     */
    private val changeLanguageScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 添加设备到升级队列
     */
    fun enqueueDevices(deviceSerials: List<String>) = synchronized(this) {
        // A serial already in the map is overwritten and reset to unknown status, and a duplicate
        // in the list leaves a single entry. The pending set is not touched.
        deviceModelMap.putAll(deviceSerials.map {
            it to DeviceUpgradeModel().apply {
                deviceSerial = it
                statueType = DeviceUpgradeModel.StatueType.UNKONW
            }
        })
    }

    /**
     * 启动修改语言同步查升级结果协程
     */
    fun startChangeLanguageRequest() {
        // The test is true for a null job as well as for a completed or cancelled one, so only a
        // running task blocks a relaunch.
        if (changeLanguageJob?.isActive != true) {
            changeLanguageJob = changeLanguageScope.launch { changeLanguageTask() }
        }
    }

    /**
     * 启动查询升级结果协程
     */
    fun startRequest() {
        // For example, two quick calls launch one task if the first is still running.
        if (requestJob?.isActive != true) {
            requestJob = requestScope.launch { requestTask() }
        }
    }

    /**
     * 处理等待升级设备的升级结果
     */
    private fun changeLanguageTask() = synchronized(this) {
        // mapNotNull builds a separate list and skips pending serials that have no model. This
        // lets the handler remove serials from the set without iterating it.
        pendingDeviceSerials.mapNotNull { deviceModelMap[it] }.handleUpgradeResults(this)
    }

    /**
     * 处理升级队列中设备的升级结果
     */
    private fun requestTask() = synchronized(this) {
        // The values are copied first because the handler puts and removes map entries while
        // looping. Iterating the live values view would throw ConcurrentModificationException.
        ArrayList(deviceModelMap.values).handleUpgradeModels(this)
    }

    companion object {

        private const val ERROR_CODE_NO_SERVER = "LAP020011"

        private const val TAG = "DeviceUpgradeQueue"

        /**
         * 判断列表中是否有设备带有指定错误码
         */
        private fun List<DeviceUpgradeModel>.containsErrorCode(code: String): Boolean {
            return any {
                it.error == code
            }
        }

        /**
         * Copies serial, error, progress and estimate time, and turns the raw status into a
         * StatueType through StatueType.from.
         */
        private fun DeviceUpgradeProgress.DeviceListBean.toDeviceUpgradeModel():DeviceUpgradeModel{
            return DeviceUpgradeModel().apply {
                deviceSerial = this@toDeviceUpgradeModel.deviceSerial
                error = this@toDeviceUpgradeModel.error
                progress = this@toDeviceUpgradeModel.progress
                estimateTime = this@toDeviceUpgradeModel.estimateTime
                statueType = DeviceUpgradeModel.StatueType.from(this@toDeviceUpgradeModel.statue)
            }
        }

        /**
         * Only success or failure removes a serial from the pending set. Any other status leaves
         * it waiting, and the map is left unchanged.
         */
        private fun List<DeviceUpgradeModel>.handleUpgradeResults(queue:DeviceUpgradeQueue) {
            val pendingDeviceSerials = queue.pendingDeviceSerials
            forEach {
                if (it.statueType == DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS) {
                    pendingDeviceSerials.remove(it.deviceSerial)
                    UpgradeTimer.recordDurationAndHandleUpgradeSuccess(it.deviceSerial)
                } else if (it.statueType == DeviceUpgradeModel.StatueType.UPGRADE_FAIL) {
                    Logger2.info(TAG, "UPGRADE_FAIL [${it.deviceSerial}] , error = [${it.error}]")
                    pendingDeviceSerials.remove(it.deviceSerial)
                    UpgradeTimer.startTimes.remove(it.deviceSerial)
                }
            }
        }

        /**
         * Each model is put back under its serial and removed again if finished. For example,
         * models A (success) and B (unknown) leave only B in the map.
         */
        private fun ArrayList<DeviceUpgradeModel>.handleUpgradeModels(queue:DeviceUpgradeQueue)  {
            val deviceModelMap = queue.deviceModelMap
            forEach {
                deviceModelMap[it.deviceSerial] = it
                if (it.statueType == DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS) {
                    deviceModelMap.remove(it.deviceSerial)
                    UpgradeTimer.recordDurationAndHandleUpgradeSuccess(it.deviceSerial)
                } else if (it.statueType == DeviceUpgradeModel.StatueType.UPGRADE_FAIL) {
                    Logger2.info(TAG, "UPGRADE_FAIL [${it.deviceSerial}] , error = [${it.error}]")
                    deviceModelMap.remove(it.deviceSerial)
                    UpgradeTimer.startTimes.remove(it.deviceSerial)
                }

            }
        }

    }

}
