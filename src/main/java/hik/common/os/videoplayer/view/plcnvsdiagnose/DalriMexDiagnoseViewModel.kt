/*
 * Holds the state of a PLC diagnosis dialog for one device and channel, and reaches the device
 * only through the injected IDalriMexDiagnoseCompControl, so calls yield nothing, false or ""
 * while it is null. Callers set the device, channel, task id and control through the setters. The
 * capability check, start and progress poll are separate suspend calls, and the poll publishes
 * each non-empty progress map to diagnoseResult. UI state goes out through a StateFlow, while
 * close and replay requests go through one-shot channels.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class DalriMexDiagnoseViewModel : ViewModel() {
    internal var deviceId: String? = null
    internal var errorCode: String? = null
    internal var channelId: Int? = null
    internal var iDalriMexDiagnoseCompControl: IDalriMexDiagnoseCompControl? = null
    internal var taskId: String? = null
    internal val diagnoseResult = MutableLiveData<Map<String, String>>()

    /**
     * CONFLATED keeps only the latest unread event, so trySend never fails for lack of room;
     * receiveAsFlow hands each event to just one collector.
     */
    private val _onCloseEvent = Channel<DalriMexDiagnoseState>(Channel.CONFLATED)
    internal val onCloseEvent = _onCloseEvent.receiveAsFlow()

    private val _reStartPlayEvent = Channel<DalriMexDiagnoseState>(Channel.CONFLATED)
    internal val reStartPlayEvent = _reStartPlayEvent.receiveAsFlow()


    /**
     * Starts as Loading; a StateFlow replays its latest value to new collectors and skips a value
     * equal to the current one.
     */
    private val _changeState = MutableStateFlow<DalriMexDiagnoseState>(DalriMexDiagnoseState.DalriMexDiagnoseStateLoading)
    internal val changeState: StateFlow<DalriMexDiagnoseState> = _changeState

    private val capabilitieKey = listOf("isSupportAddPLCDiagnosis", "isSupportGetPLCDiagnosisProgress")
    /**
     * Filled once from the control and reused; if the control returns an empty map or is null, the
     * next call queries again.
     */
    private val capabilitiesHolder = mutableMapOf<String, Boolean>()
    fun changeState(state: State) {
        _changeState.value = DalriMexDiagnoseState.ChangeState(state)
    }

    /**
     * Emits true only when both keys are present and true, for example
     * {"isSupportAddPLCDiagnosis": true} alone emits false because the second key is missing.
     */
    suspend fun checkCapabilities(deviceId: String): Flow<Boolean> = flow {
        delay(1000)
        if (capabilitiesHolder.isEmpty()) {
            capabilitiesHolder.putAll(iDalriMexDiagnoseCompControl?.capabilities(deviceId) ?: emptyMap())
        }
        capabilitieKey.forEach {
            if (!capabilitiesHolder.getOrDefault(it, false)) {
                emit(false)
                return@flow
            }
        }
        emit(true)
    }


    fun closeDialog() {
        _onCloseEvent.trySend(DalriMexDiagnoseState.CloseDialogEvent)
    }

    fun getChangeState(): StateFlow<DalriMexDiagnoseState> = changeState

    fun getChannelId(): Int? = channelId
    fun getDeviceId(): String? = deviceId

    fun getDiagnoseResult(): MutableLiveData<Map<String, String>> = diagnoseResult

    fun getErrorCode(): String? = errorCode

    fun getIDalriMexDiagnoseCompControl(): IDalriMexDiagnoseCompControl? = iDalriMexDiagnoseCompControl

    fun getOnCloseEvent(): Flow<DalriMexDiagnoseState> = onCloseEvent

    suspend fun getPlcDiagnoseProcess(deviceId: String): Boolean {
        // Polls the progress every second until it reaches "100"; gives up after 10 seconds
        return withTimeoutOrNull(10_000) {
            while (true) {
                // A null control or a missing taskId still loops, so the call ends as false after
                // the timeout.
                val resultMap = iDalriMexDiagnoseCompControl?.getPlcDiagnoseProgress(deviceId, taskId ?: "")
                if (!resultMap.isNullOrEmpty()) {
                    // Setting LiveData.value must happen on the main thread, so this coroutine has
                    // to run there.
                    diagnoseResult.value = resultMap
                }
                val progress = resultMap?.get("process")
                if (progress == "100") {
                    break
                }
                delay(1000)
            }
            true
        } ?: false
    }

    fun getReStartPlayEvent(): Flow<DalriMexDiagnoseState> = reStartPlayEvent

    fun getTaskId(): String? = taskId

    fun gotoDeviceSetting(context: Context) {
        iDalriMexDiagnoseCompControl?.gotoDeviceSetting(context)
    }

    fun gotoNetworkSetting(context: Context) {
        iDalriMexDiagnoseCompControl?.gotoNetWorkSetting(context)
    }

    fun reStartPlay() {
        _reStartPlayEvent.trySend(DalriMexDiagnoseState.reStartPlayEvent)
    }

    fun setChannelId(channelId: Int?) {
        this.channelId = channelId
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setErrorCode(errorCode: String?) {
        this.errorCode = errorCode
    }

    fun setIDalriMexDiagnoseCompControl(iDalriMexDiagnoseCompControl: IDalriMexDiagnoseCompControl?) {
        this.iDalriMexDiagnoseCompControl = iDalriMexDiagnoseCompControl
    }

    fun setTaskId(taskId: String?) {
        this.taskId = taskId
    }

    suspend fun startPlcDiagnose(deviceId: String): Flow<String> = flow {
        // A null channelId is passed as -1.
        val startPlcDiagnose = iDalriMexDiagnoseCompControl?.startPlcDiagnose(deviceId, channelId ?: -1)
        // Null and empty replies both emit "".
        if (startPlcDiagnose.isNullOrEmpty()) {
            emit("")
        } else {
            emit(startPlcDiagnose)
        }
    }
}
