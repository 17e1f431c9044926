/*
 * Builds SwitchDetailViewModel for one device of a site. It looks the device up through the
 * SwitchUiService that ARouter returns. The device's protocol type picks an ISAPI or OTAP
 * device-service adapter. That adapter and the site's cloud service are wrapped in a
 * SwitchModelImpl. Any other requested class goes to the default factory.
 */
package hik.pm.business.switches

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hik.pm.business.switches.model.business.DeviceServiceAdapter
import hik.pm.business.switches.model.business.IsapiDeviceServiceAdapterImpl
import hik.pm.business.switches.model.business.OtapDeviceServiceAdapterImpl
import hik.pm.business.switches.model.business.SwitchModelImpl
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.viewmodel.SwitchDetailViewModel
import com.alibaba.android.arouter.launcher.ARouter
import service.SwitchServiceFactory

class SwitchDetailViewModelFactory(
    private val application: Application,
    private val siteId: String,
    private val deviceSerial: String,
    private val companyId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var deviceServiceAdapter: DeviceServiceAdapter
        // The service lookup and cast run before the class check, so they happen for every
        // requested class.
        val switchService = ARouter.getInstance().navigation(SwitchUiService::class.java) as SwitchUiService
        val currentDevice = switchService.findCloudDevice(siteId, deviceSerial)
        // A device that cannot be found is treated as ISAPI.
        val protocolType = currentDevice?.protocolType ?: CloudDevice.ProtocolType.ISAPI
        if (modelClass.isAssignableFrom(SwitchDetailViewModel::class.java)) {
            // Each branch of this when over the two protocol types assigns the adapter, so it is
            // always set when read below.
            when (protocolType) {
                CloudDevice.ProtocolType.ISAPI -> {
                    deviceServiceAdapter = IsapiDeviceServiceAdapterImpl(
                        SwitchServiceFactory.isapiService(siteId)
                    )
                }
                CloudDevice.ProtocolType.OTAP -> {
                    deviceServiceAdapter = OtapDeviceServiceAdapterImpl(
                        SwitchServiceFactory.otapService(siteId)
                    )
                }
            }
            @Suppress("UNCHECKED_CAST")
            return SwitchDetailViewModel(
                application, siteId, deviceSerial, protocolType,
                SwitchModelImpl(
                    deviceSerial, siteId, companyId,
                    deviceServiceAdapter, SwitchServiceFactory.cloudService(siteId)
                )
            ) as T
        }
        // NewInstanceFactory creates any other ViewModel through its no-argument constructor.
        return super.create(modelClass)
    }
}
