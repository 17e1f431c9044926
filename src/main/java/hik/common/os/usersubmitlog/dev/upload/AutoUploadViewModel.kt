/*
 * Turns the developer-log upload data from DevUploadManager into a single UI state flow. A
 * coroutine combines an activity flag with the manager's data flow and publishes a Refresh state
 * only while the UI is active and the data is non-null. The UI must call onUiActive and
 * onUiInactive to open and close that gate.
 */
package hik.common.os.usersubmitlog.dev.upload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.common.os.usersubmitlog.xlog._UserSubmitLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AutoUploadViewModel : ViewModel() {
    /**
     * Starts as Empty and stays Empty until the first non-null data arrives while the UI is
     * active.
     */
    private val _uiState = MutableStateFlow<UploadState>(UploadState.Empty)
    val uiState: StateFlow<UploadState> = _uiState.asStateFlow()

    /**
     * The gate for the combined flow; while false, incoming data is dropped rather than queued.
     */
    private val _isActive = MutableStateFlow(false)

    init {

        setupDataObservation()
    }

    private fun setupDataObservation() {
        viewModelScope.launch {

            combine(
                _isActive,
                DevUploadManager.getInstance().dataFlow
            ) { active, data ->
                return@combine Pair<Boolean, UploadData?>(active, data)
            }.collect { (active, data) ->
                // 只有在UI活跃且有数据时才更新
                if (active && data != null) {
                    _uiState.value = UploadState.Refresh(data)
                }
            }
        }
    }

    /**
     * Evaluated on each read, and yields an empty string when no user callback is registered.
     */
    val deviceId: String
        get() = _UserSubmitLog.userCallback?.deviceId() ?: ""

    fun onUiActive() {
        _isActive.value = true

        // Pushes the manager's current snapshot at once, so the screen does not wait for the next
        // emission; a null snapshot leaves the state unchanged.
        viewModelScope.launch {
            val latestData = DevUploadManager.getInstance().latestData
            if (latestData != null) {
                _uiState.value = UploadState.Refresh(latestData)
            }
        }
    }

    /**
     * UI变为非活跃状态时调用
     */
    fun onUiInactive() {
        _isActive.value = false
    }

}
