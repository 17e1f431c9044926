package hik.business.os.convergence.feature.device.sadp.utils

import ezpm.reset.DeviceResetCountCollector
import hik.business.os.convergence.feature.device.sadp.model.DeviceResetCountModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 设备密码重置倒计时：序列号 与 DeviceResetCountModel / 倒计时 Job
 */
object DeviceResetCountManager {

    /**
     * 序列号 与 DeviceResetCountModel
     */
    val countModels = mutableMapOf<String, DeviceResetCountModel>()

    /**
     * 序列号 与 倒计时 Job
     */
    val countDownJobs = mutableMapOf<String, Job?>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getCountModel(serial: String): DeviceResetCountModel? = countModels[serial]

    fun getModel(serial: String): DeviceResetCountModel? = getCountModel(serial)

    /**
     * Stores the model and starts its countdown: once a second the remaining seconds, from the
     * model's totalTime down to 0, go to the model's currentTime and callback.
     */
    fun putModel(serial: String, model: DeviceResetCountModel) {
        countModels[serial] = model
        countDownJobs[serial] = scope.launch {
            flow {
                (model.totalTime downTo 0).forEach {
                    delay(1000)
                    emit(it)
                }
            }.collect(DeviceResetCountCollector(Ref.ObjectRef(), serial))
        }
    }
}
