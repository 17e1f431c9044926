/*
 * Creates a group from a name and a device list through ArmingServer.addGroup2 inside
 * viewModelScope. It raises loading during the call and posts either the returned group id or the
 * caught exception to createResult.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.business.os.convergence.feature.device.server.ArmingServer
import kotlinx.coroutines.launch

/**
 * Group视图模型
 */
class AddGroupViewModel : ViewModel() {
    val createResult = MutableLiveData<Result<String?>>()
    val loading = MutableLiveData<Boolean>()
    fun newGroup(name: String, devices: ArrayList<String>) {
        viewModelScope.launch {
            loading.value = true
            try {
                val groupId = ArmingServer.addGroup2(devices, name)
                createResult.value = Result.success(groupId)
            } catch (e: Exception) {
                createResult.value = Result.failure(e)
            }
            // Runs after success and failure alike, so loading ends only after createResult has
            // been set.
            loading.value = false
        }
    }
}
