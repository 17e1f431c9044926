/*
 * Exposes four one-shot event streams (time, result, delay time and stop result), each backed by a
 * SingleLiveEvent, so every value set is delivered only once, to the first observer that sees it.
 * Each send method writes the value and the matching getter exposes it as read-only LiveData.
 */
package hik.common.os.axalarmmodule.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class KeepInstallationViewModel : ViewModel() {
    private val _updateTime = SingleLiveEvent<Int>()
    val updateTime: LiveData<Int> get() = _updateTime
    /**
     * The value is assigned with setValue, so this and the other send methods must be called on
     * the main thread.
     */
    fun sendTime(data:Int){
        _updateTime.value = data
    }

    private val _updateResult = SingleLiveEvent<Boolean>()
    val updateResult: LiveData<Boolean> get() = _updateResult
    fun sendResult(result: Boolean) {
        _updateResult.value = result
    }

    private val _delayTime = SingleLiveEvent<Int>()
    val delayTime: LiveData<Int> get() = _delayTime
    fun sendDelayTime(delayTime: Int) {
        _delayTime.value = delayTime
    }

    private val _stopResult = SingleLiveEvent<Boolean>()
    val stopResult: LiveData<Boolean> get() = _stopResult
    fun sendStopResult(result: Boolean) {
        _stopResult.value = result
    }

}
