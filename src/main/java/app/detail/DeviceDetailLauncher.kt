package app.detail

import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.app.UniversalRouterHandler
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * Opens a device of a site from the models already at hand (the device/detail route with a cached
 * or fetched device, the AI pages, the Flutter "show device detail" call), on the current screen.
 *
 * A template config id opens the AX PRO page for that template, as the route does without a site.
 * Otherwise the page follows the device type: switches and alarm panels go the way
 * UniversalRouterHandler.openDeviceByType sends them, any other device to its detail page. The
 * loading-page and warning-switch flags are the route's; no page in the tree reads them yet.
 */
object DeviceDetailLauncher {

    @JvmStatic
    @JvmOverloads
    fun gotoDeviceDetail(
        device: SiteDeviceModel,
        site: SiteModel,
        templateId: String? = null,
        showLoadingPage: Boolean = false,
        immersiveLoadingConfigId: String? = null,
        showFaceWarnSwitch: Boolean = false,
        showSubDeviceWarnSwitch: Boolean = false
    ) {
        // With no screen in front there is nothing to open the page from.
        val activity = AppHelper.getInstance().currentActivity as? FragmentActivity ?: return
        if (templateId != null) {
            Ax2DeviceHelper.goToAxEcoMain(activity, device, templateId)
            return
        }
        if (SiteDeviceSubType.SWITCH_NET == device.deviceSubType ||
            DeviceTypeUtils.isAxProOrHybrid(device.deviceSubType) ||
            DeviceTypeUtils.isAlarmHostDevice(device)
        ) {
            UniversalRouterHandler.openDeviceByType(activity, device, site, true)
        } else {
            DeviceDetailActivity.launch(
                activity,
                device,
                true,
                false,
                mainApSerial = null,
                isMainAPOnline = false,
                isMainAPCanConfig = false,
            )
        }
    }
}
