package app.ui.manualadd

import androidx.lifecycle.ViewModelProvider

import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmPresenter

import ezpm.isapi.IsapiPlugin
import app.toast.ToastManager
import app.voiceinput.PictureItem

import hik.business.os.convergence.feature.device.add.manual.HikConnectDeviceAddFragment
import hik.business.os.convergence.feature.device.add.manual.IPDomainDeviceAddFragment
import hik.business.os.convergence.feature.site.delivery.AddHCAccountAdapter
import hik.business.os.convergence.feature.site.delivery.DeliveryAccountListAdapter
import hik.business.os.convergence.feature.site.detail.DeviceConfirmDialog
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigActivity
import hik.common.os.axalarmmodule.home.CloudUserCreateHelper
import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperatePresenter
import hik.common.os.axalarmmodule.quickactions.manage.ManageQuickOperatePresenter
import hik.common.os.deviceconfigwebview.interceptor.VirtualDeviceRequestInterceptor
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel
import hik.common.os.localserver.LocalServer
import hik.common.os.videoplayer.view.more.OSVPMoreButtonLandDialog
import hik.common.os.videoplayer.view.speed.page.OSVPSpeedLandFragment
import hik.common.os.videoplayer.view.splitmode.OSVPSplitModeSelectDialog
import hik.common.os.videoplayer.view.splitmode.OSVPSplitModeSelectLandDialog
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.module.LocalH5Activity


// No-argument callback bound to [target] that dispatches to one of several bodies selected by [kind].
class DispatchFunction0(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as HikConnectDeviceAddFragment).onSiteChoiceClicked()
            Unit
        }
        1 -> {
            (target as IPDomainDeviceAddFragment).selectSite()
            Unit
        }
        2 -> ViewModelProvider((target as AddHCAccountAdapter).activity).get(InviteSiteViewmodel::class.java)
        3 -> ViewModelProvider((target as DeliveryAccountListAdapter).activity).get(InviteSiteViewmodel::class.java)
        4 -> DefendZoneConfigActivity.getDeviceIdFromIntent(target as DefendZoneConfigActivity)
        5 -> AddQuickOperatePresenter.loadUserName(target as AddQuickOperatePresenter)
        6 -> VirtualDeviceRequestInterceptor.`access$readResponses`(target as VirtualDeviceRequestInterceptor)
        7 -> {
            (target as ToastManager).currentRequest.value = null
            Unit
        }
        8 -> {
            val activity = target as OneKeyAlarmActivity
            OneKeyAlarmPresenter(activity, activity)
        }
        9 -> OSVPMoreButtonLandDialog.createLandscapeAdapter(target as OSVPMoreButtonLandDialog)
        10 -> {
            val plugin = target as IsapiPlugin
            // Dispose every tracked subscription, then forget them all.
            synchronized(plugin.lock) {
                for (disposables in plugin.subscriptions.values.toList()) {
                    for (disposable in disposables.toList()) {
                        disposable.dispose()
                    }
                }
                plugin.subscriptions.clear()
            }
            Unit
        }
        11 -> OSVPSpeedLandFragment.resolveLandTextColorNormal(target as OSVPSpeedLandFragment)
        // Kinds 12-15, 25, 26: CameraX's thread-config module, Compose's text context menu and androidx.activity's own lambdas, merged here by R8; nothing in the program builds them.
        16 -> CloudUserCreateHelper.getDataManager2(target as CloudUserCreateHelper)
        17 -> ManageQuickOperatePresenter.readUserName(target as ManageQuickOperatePresenter)
        18 -> {
            (target as PictureItem).onRetryClick!!.invoke()
            Unit
        }
        // Kinds 19-21: their bodies stand inline in the viewModels owner producers of ChannelCheckFragment, ChannelOptiomResultFragment and WifiCheckFragment; nothing builds them.
        22 -> OSVPSplitModeSelectDialog.resolveMultiWindowPlayPage(target as OSVPSplitModeSelectDialog)
        23 -> OSVPSplitModeSelectLandDialog.createMenuAdapter(target as OSVPSplitModeSelectLandDialog)
        24 -> {
            val activity = target as LocalH5Activity
            val resourceDir = activity.resourceDir
            val port = LocalServer.getPort(resourceDir!!.rootPath)
            var url = (activity.intent.getStringExtra("url") ?: "https://127.0.0.1:{port}/index.html#/")
                .replace("{port}", port.toString())
            val params = activity.intent.getStringExtra("params")
            if (params != null) {
                // A "route" parameter is appended to the page URL before the query string.
                for (pair in params.split("&")) {
                    val parts = pair.split("=")
                    if (parts[0] == "route") {
                        url = url + parts[1]
                    }
                }
                url = "$url?$params"
            }
            (BaseActivity.commonService.value as CommonService).addDynamicWhiteUrl(UrlHelper.getBaseUrl(url))
            url
        }
        27 -> {
            (target as DeviceConfirmDialog).dismiss()
            Unit
        }
        28 -> RemoteConfigActivity.onCompatibilityTipClick(target as RemoteConfigActivity)
        else -> RemoteConfigViewModel.createRemoteConfigRepository(target as RemoteConfigViewModel)
    }
}
