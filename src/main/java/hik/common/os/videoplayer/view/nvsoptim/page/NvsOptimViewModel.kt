/*
 * Runs a network optimisation dialog for one device. It holds the device's signal, error code, id
 * and result, and passes dialog-close and replay requests on as one-shot events. Page changes go
 * through changeState, which also resets the optimisation state whenever the check page is shown
 * again. The capability check and the optimisation sequence are cold flows that call the injected
 * iNvsOptimCompControl. Set that controller and deviceId before collecting, or each step falls
 * back to false or -1.
 */
package hik.common.os.videoplayer.view.nvsoptim.page

import androidx.lifecycle.ViewModel
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.nvsoptim.INvsOptimCompControl
import hik.common.os.videoplayer.view.nvsoptim.State
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class NvsOptimViewModel : ViewModel() {

    // 信号
    var signal : Int? = null

    // 错误码
    var errorCode : String ?= null

    //器材id
    var deviceId : String ?= null

    //优化结果
    var optimResult = false

    /**
     * A conflated channel keeps only the latest unconsumed event. Through receiveAsFlow, each
     * event reaches a single collector and is not replayed when a collector subscribes again.
     */
    private val _onCloseEvent = Channel<NvsOptimState>(Channel.CONFLATED)
    val onCloseEvent = _onCloseEvent.receiveAsFlow()


    /**
     * Uses the same delivery rules as the close event.
     */
    private val _reStartPlayEvent = Channel<NvsOptimState>(Channel.CONFLATED)
    val reStartPlayEvent = _reStartPlayEvent.receiveAsFlow()

    /**
     * Starts as Loading, so collectors see Loading until changeState is first called.
     */
    private val _changeState = MutableStateFlow<NvsOptimState>(NvsOptimState.NvsOptimStateLoading)

    val changeState : StateFlow<NvsOptimState> =   _changeState

    /**
     * Becomes StartOptimEvent only once startOptim confirms detection. changeState with
     * OPTIM_CHECK sets it back to Loading.
     */
    private val _startOptimState = MutableStateFlow<NvsOptimState>(NvsOptimState.NvsOptimStateLoading)

    val startOptimState : StateFlow<NvsOptimState> =   _startOptimState

    var iNvsOptimCompControl: INvsOptimCompControl? = null

    /**
     * checkCapabilities emits true only when all four keys map to true.
     */
    private val capabilitieKey = listOf<String>("isSupportStartWIFIChannelDetection",
        "isSupportSearchWIFIChannelDetectionState",
        "isSupportStartManualChannelAdaptation",
        "isSupportSearchManualChannelAdaptationState")

    /**
     * Filled on the first check and reused by later checks for any device id, because it is only
     * filled while empty.
     */
    private val capabilitiesHolder : MutableMap<String,Boolean> = mutableMapOf()

    fun changeState(state: State) {
        if (state == State.OPTIM_CHECK) {
            _startOptimState.value = NvsOptimState.NvsOptimStateLoading
        }
        _changeState.value = NvsOptimState.ChangeState(state)
    }

    suspend fun checkCapabilities(deviceId : String) = flow {
        // Waits one second each time the flow is collected, before any capability lookup.
        delay(1000)
        if (capabilitiesHolder.isEmpty()) {
            // With no controller an empty map is stored, so the holder stays empty, every key
            // reads false, and the next check queries again.
            val capabilities = iNvsOptimCompControl?.capabilities(deviceId) ?: mapOf()
            capabilitiesHolder.putAll(capabilities as Map<String, Boolean>)
        }

        for (checkKey in capabilitieKey) {
            // A missing key counts as unsupported. For example, if only the first two keys are
            // true, the check emits false at the third key.
            if (!capabilitiesHolder.getOrDefault(checkKey, false)) {
                //一个不支持就emit false
                emit(false)
                return@flow
            }
        }
        emit(true)
    }

    /**
     * 关闭dialog
     */
    fun closeDialog() {
        // trySend does not suspend, so plain UI callbacks can call it. An event nobody has
        // consumed yet is replaced.
        _onCloseEvent.trySend(NvsOptimState.CloseDialogEvent)
    }

    /**
     * 重新开始播放
     */
    fun reStartPlay() {
        _reStartPlayEvent.trySend(NvsOptimState.reStartPlayEvent)
    }


    /**
     * 开始优化，返回是否优化成功
     */
    suspend fun startOptim() = flow {
        // The inner flow emits one value, so this block runs once. Each return@collect ends the
        // whole sequence after its single emit.
        startWIFIChannelDetection().collect {
            LogUtils.d(TAG,"startWIFIChannelDetection result : $it")
            if (!it) {
                /*
                    信道评估未能发起
                 */
                VideoAnalytics.logEvent(
                    "110604",
                    mapOf("info" to "6")
                )
                //直接跳转到优化失败
                this@flow.emit(false)
                return@collect
            }
            // With no controller this reads false, which leads to the success path rather than
            // failure.
            val searchWIFIChannelDetectionState =
                iNvsOptimCompControl?.searchWIFIChannelDetectionState(deviceId ?: "") ?: false
            LogUtils.d(TAG,"searchWIFIChannelDetectionState result : $searchWIFIChannelDetectionState")
            if (!searchWIFIChannelDetectionState) {
                //未查询到信道评估
                //直接跳转到优化成功
                this@flow.emit(true)
                return@collect
            }

            // The state is reset whenever the check page is shown again, so each run notifies
            // collectors again.
            _startOptimState.value = NvsOptimState.StartOptimEvent

            // Manual adaptation is started only after detection was both started and found.
            val startManualChannelAdaptation =
                iNvsOptimCompControl?.startManualChannelAdaptation(deviceId ?: "") ?: false
            LogUtils.d(TAG,"startManualChannelAdaptation result : $startManualChannelAdaptation")
            if (!startManualChannelAdaptation) {
                /*
                手动调整信道未能发起
                 */
                VideoAnalytics.logEvent(
                    "110604",
                    mapOf("info" to "7")
                )
                //直接跳转到优化失败
                this@flow.emit(false)
                return@collect
            }
            val searchManualChannelAdaptationState =
                iNvsOptimCompControl?.searchManualChannelAdaptationState(deviceId ?: "") ?: false
            LogUtils.d(TAG,"searchManualChannelAdaptationState result : $searchManualChannelAdaptationState")
            //根据查询到的产出设置跳转到的优化成功/失败
            this@flow.emit(searchManualChannelAdaptationState)
        }
    }

    /**
     * 发起信道评估
     */
    suspend fun startWIFIChannelDetection()  = flow {
        // Emits exactly one value. A missing controller gives false, which startOptim treats as
        // detection not started.
        val startWIFIChannelDetection =
            iNvsOptimCompControl?.startWIFIChannelDetection(deviceId ?: "") ?: false
        this@flow.emit(startWIFIChannelDetection)
    }


    /**
     * 查询设备列表，无控制器时返回 -1
     */
    suspend fun accessDeviceList(deviceId: String)  = flow {
        // Emits -1 when no controller is set, otherwise whatever the controller returns.
        val accessDeviceList =
            iNvsOptimCompControl?.accessDeviceList(deviceId) ?: -1
        this@flow.emit(accessDeviceList)
    }

    companion object {
        val TAG = "NvsOptimViewModel"
    }
}
