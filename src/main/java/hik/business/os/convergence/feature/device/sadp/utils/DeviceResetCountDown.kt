/*
 * Runs a per-serial device reset countdown on a shared background scope and marks each model
 * finished once the reset succeeds or time runs out. start registers the model and its job,
 * getCountModel exposes the model while the countdown is active, and both maps drop the serial
 * when the countdown ends.
 */
package hik.business.os.convergence.feature.device.sadp.utils

import hik.business.os.convergence.feature.device.sadp.model.DeviceResetCountModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * 设备复位倒计时管理器
 */
object DeviceResetCountDown {

    /**
     * 序列号 与 DeviceResetCountModel
     */
    private val countModels: MutableMap<String, DeviceResetCountModel> = ConcurrentHashMap()

    /**
     * 序列号 与 Job
     */
    private val countDownJobs: MutableMap<String, Job> = ConcurrentHashMap()

    /**
     * 设备复位协程
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * launch a coroutine for [DeviceResetCountModel]
     */
    fun start(serial: String, countModel: DeviceResetCountModel) {
        // While a serial is still counting down, another start for it is ignored and the first
        // model stays.
        if (!countModels.containsKey(serial)) {
            countModels[serial] = countModel
            // Filled from the map on the first tick and reused afterwards; if the serial has no
            // entry then, that tick is skipped.
            var deviceCountDownModel: DeviceResetCountModel? = null
            val job = scope.launch {
                // 每秒发射一次剩余秒数，从 300 倒数到 0
                flow<Int> {
                    (300 downTo 0).forEach {
                        // The delay comes before each emit, so 300 arrives after about one second
                        // and 0 after about 301 seconds.
                        delay(1000)
                        emit(it)
                    }
                }
                    .onStart { }
                    .catch { }
                    .onCompletion { }
                    .collect {
                        if (deviceCountDownModel == null) {
                            deviceCountDownModel = countModels[serial]
                        }
                        val model = deviceCountDownModel ?: return@collect
                        // At 0 the reset is marked failed; a success seen on an earlier tick
                        // finishes it sooner. Either way the serial leaves both maps, so start
                        // accepts it again.
                        if (it <= 0) {
                            model.resetSucceed = false
                            model.finished = true
                            countModels.remove(serial)
                            countDownJobs.remove(serial)
                        } else if (model.resetSucceed == true) {
                            model.finished = true
                            countModels.remove(serial)
                            countDownJobs.remove(serial)
                        }
                    }
            }
            countDownJobs[serial] = job
        }
    }

    /**
     * get [DeviceResetCountModel]
     */
    fun getCountModel(serial: String): DeviceResetCountModel? {
        return countModels[serial]
    }
}
