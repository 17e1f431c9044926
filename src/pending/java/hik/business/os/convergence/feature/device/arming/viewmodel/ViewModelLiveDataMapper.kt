/*
 * Builds a LiveData for one of two view models, chosen by type: 0 streams the group list view
 * model's device status, and any other value runs the device select view model's search or site
 * list for a keyword. Each flow goes through mapResultAsFlow with the view model before
 * emitSource. The casts throw ClassCastException if the view model or param does not match the
 * type.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.transform

internal class ViewModelLiveDataMapper(
    private val viewModel: ViewModel,
    private val type: Int,
) : (Any?) -> LiveData<*> {
    override fun invoke(param: Any?): LiveData<*> = when (type) {
        0 -> {
            val viewModel = viewModel as ArmingGroupListViewModel
            // param must be Unit, or this cast throws.
            param as Unit
            liveData {
                emitSource(viewModel.repository.getDevicesBuStatus()
                    .mapResultAsFlow(viewModel))
            }
        }
        else -> {
            val viewModel = viewModel as DeviceSelectViewModel
            // A null or non-String param throws here.
            val keyword = param as String
            liveData {
                // 根据设备名称搜索
                val repository = viewModel.repository
                emitSource(
                    when {
                        // A blank keyword such as "  " falls back to the site list.
                        keyword.isNotBlank() -> {
                            // Unions the device ids of all pre-selected sites; if preSelectSites
                            // is null, the set stays empty.
                            val preSelected = hashSetOf<String>().apply {
                                viewModel.preSelectSites?.flatMapTo(this) { it.deviceIds }
                            }
                            repository.searchAx2Devices(keyword, viewModel.selectedSites)
                                .transform {
                                    // A device counts as pre-selected when its serial is in that
                                    // set.
                                    emit(it.map { devices ->
                                        viewModel.devicesTransform.invoke(devices) { deviceSerial ->
                                            deviceSerial in preSelected
                                        }
                                    })
                                }
                                .mapResultAsFlow(viewModel)
                        }
                        else -> repository.getSiteList(viewModel.selectedSites)
                            .transform { emit(it.map(viewModel.siteTransform)) }
                            .mapResultAsFlow(viewModel)
                    })
            }
        }
    }
}
