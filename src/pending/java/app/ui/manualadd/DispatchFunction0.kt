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
import hik.common.os.localserver.LocalServer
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
        // Kinds 4-6: their bodies stand inline in the `by lazy` blocks of DefendZoneConfigActivity.deviceIdObj, AddQuickOperatePresenter.userName and VirtualDeviceRequestInterceptor.responses; nothing builds them.
        7 -> {
            (target as ToastManager).request.value = null
            Unit
        }
        8 -> {
            val activity = target as OneKeyAlarmActivity
            OneKeyAlarmPresenter(activity, activity)
        }
        // Kind 9: its body stands inline in OSVPMoreButtonLandDialog.mMoreButtonsLandscapeAdapter's `by lazy`; nothing builds it.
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
        // Kind 11: its body stands inline in OSVPSpeedLandFragment.textColorNormalLazy; nothing builds it.
        // Kinds 12-15, 25, 26: CameraX's thread-config module, Compose's text context menu and androidx.activity's own lambdas, merged here by R8; nothing in the program builds them.
        // Kinds 16, 17: their bodies stand inline in the `by lazy` blocks of CloudUserCreateHelper.dataManager and ManageQuickOperatePresenter.userName; nothing builds them.
        18 -> {
            (target as PictureItem).onRetryClick!!.invoke()
            Unit
        }
        // Kinds 19-21: their bodies stand inline in the viewModels owner producers of ChannelCheckFragment, ChannelOptiomResultFragment and WifiCheckFragment; nothing builds them.
        // Kinds 22, 23: their bodies stand inline in the `by lazy` blocks of OSVPSplitModeSelectDialog.iMultiWindowPlayPage and OSVPSplitModeSelectLandDialog.mAdapter; nothing builds them.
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
        // Kind 28 and the former else: their bodies stand inline in RemoteConfigActivity (the tip link's click lambda that calls compatibilityClick) and RemoteConfigViewModel.remoteConfigRepository's `by lazy`; nothing builds them.
        else -> throw IllegalStateException("DispatchFunction0 kind $kind")
    }
}
