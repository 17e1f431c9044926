/*
 * Builds TopologyViewModel for a site. It hands the view model the SwitchUiService from ARouter
 * and a TopologyModelImpl. That model holds the site's cloud service plus both an OTAP and an
 * ISAPI device adapter, so it can serve devices of either protocol. Other classes go to the
 * default factory.
 */
package hik.pm.business.switches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import hik.pm.business.switches.model.business.IsapiDeviceServiceAdapterImpl
import hik.pm.business.switches.model.business.OtapDeviceServiceAdapterImpl
import hik.pm.business.switches.model.business.TopologyModelImpl
import hik.pm.business.switches.viewmodel.TopologyViewModel
import com.alibaba.android.arouter.launcher.ARouter
import service.SwitchServiceFactory

/**
 * 创建构建topology ViewModel的工厂
 */
class TopologyViewModelFactory(
    private val siteId: String,
    private val readOnly: Boolean,
    private val companyId: String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TopologyViewModel::class.java)) {
            // Unlike the detail factory, the service and adapters are created only when the
            // requested class matches.
            val switchServiceProvider = ARouter.getInstance().navigation(SwitchUiService::class.java) as SwitchUiService
            val cloudDeviceService = SwitchServiceFactory.cloudService(siteId)
            // Both adapters are always built, because no device lookup chooses between them here.
            val otapDeviceServiceAdapter = OtapDeviceServiceAdapterImpl(SwitchServiceFactory.otapService(siteId))
            val isapiDeviceServiceAdapter = IsapiDeviceServiceAdapterImpl(SwitchServiceFactory.isapiService(siteId))
            @Suppress("UNCHECKED_CAST")
            return TopologyViewModel(
                siteId, readOnly, switchServiceProvider,
                TopologyModelImpl(siteId, companyId, cloudDeviceService, otapDeviceServiceAdapter, isapiDeviceServiceAdapter)
            ) as T
        }
        // Falls back to NewInstanceFactory's no-argument construction for any other class.
        return super.create(modelClass)
    }

}
