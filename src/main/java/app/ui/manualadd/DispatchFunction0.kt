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
        // Kind 24 (LocalH5Activity.resourceDir, the local server's page url) was written against another version of LocalH5Activity; nothing builds it.
        27 -> {
            (target as DeviceConfirmDialog).dismiss()
            Unit
        }
        // Kind 28 and the former else: their bodies stand inline in RemoteConfigActivity (the tip link's click lambda that calls compatibilityClick) and RemoteConfigViewModel.remoteConfigRepository's `by lazy`; nothing builds them.
        else -> throw IllegalStateException("DispatchFunction0 kind $kind")
    }
}
