package ezpm.factory

import android.hardware.camera2.CameraManager
import androidx.lifecycle.ViewModelProvider
import app.flutter.callbacks.ActivityAction
import app.audio.manage.CustomAudioClearAction
import app.log.Logger2
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDevicePresenter
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingPresenter
import ezpm.camera2.BarcodeBridge
import search.ViewIntent
import hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult.BaseVehicleSearchResultViewModel
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.me.company.view.CompanyInfoUpdatePop
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.axalarmmodule.add.AddDevicePresenter
import hik.common.os.axalarmmodule.add.AllDisarmDialogFragment
import hik.common.os.axalarmmodule.add.AllDisarmPresenter
import hik.common.os.axalarmmodule.add.mounted.AddMountedDevicePresenter
import hik.common.os.axalarmmodule.config.capture.PircamCaptureTestActivity
import hik.common.os.axalarmmodule.config.capture.PircamCaptureTestPresenter
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity
import hik.common.os.axalarmmodule.main.scene.SmartScenePresenter
import hik.common.os.axalarmmodule.main.subsystem.ArmDelayDialogFragment
import hik.common.os.deviceaccess.wificonfig.qrcode.WiFiQRGenerateActivity
import hik.common.os.videoplayer.view.download.presenter.OSVPRecordDownloadPresenter

/**
 * Runs one fixed action chosen by entryIndex. target must be an instance of the type that branch
 * casts to, otherwise the cast throws ClassCastException.
 */
class DispatchFunction0(
    val target: Any?,
    val entryIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // An index without a branch here, negative ones included, reaches the last branch, so
        // its target must be an OSVPRecordDownloadPresenter.
        when (entryIndex) {
            0 -> {
                val owner = target as AddDevicePresenter
                return AddDevicePresenter.createDataManager(owner)
            }
            1 -> {
                val dialog = target as AllDisarmDialogFragment
                return AllDisarmDialogFragment.fetchDeviceId(dialog)
            }
            2 -> {
                val presenter = target as AllDisarmPresenter
                return AllDisarmPresenter.dataManagerOf(presenter)
            }
            3 -> {
                val presenter = target as SmartScenePresenter
                return SmartScenePresenter.createDeviceId(presenter)
            }
            4 -> {
                val action = target as CustomAudioClearAction
                action.invoke()
                // Branches that run only a side effect return Unit, so every path still yields a
                // value.
                return Unit
            }
            5 -> {
                val viewModel = target as BaseVehicleSearchResultViewModel
                viewModel.handleIntent(ViewIntent())
                return Unit
            }
            // kinds 6, 7: camera2's own torch workaround lambdas; 8: OkHttp's Http2Connection; merged here by R8; nothing in the program builds them
            9 -> {
                val activity = target as CloudStorageActivity
                // The site is looked up by the activity's current siteId at each call, not
                // captured once.
                return SiteDataManager.get(activity.siteId)
            }
            10 -> {
                val activity = target as PircamCaptureTestActivity
                return PircamCaptureTestActivity.readDeviceId(activity)
            }
            11 -> {
                val presenter = target as PircamCaptureTestPresenter
                return PircamCaptureTestPresenter.dataManagerOf(presenter)
            }
            12 -> {
                val activity = target as WiFiQRGenerateActivity
                return WiFiQRGenerateActivity.createViewModel(activity)
            }
            13 -> {
                val presenter = target as AXProMainPresenter
                // This flag is set before the other one is read, so whichever load finishes last
                // triggers refreshComplete. The cast requires the presenter's view to be an
                // Axiom2MainActivity.
                presenter.secondLoadFinished = true
                // the refresh ends only once both loads have finished
                if (presenter.firstLoadFinished) {
                    (presenter.view as Axiom2MainActivity).refreshComplete()
                }
                return Unit
            }
            14 -> {
                val bridge = target as BarcodeBridge
                // "camera" is the system service name for CameraManager. The non-null cast throws
                // if getSystemService returns null.
                return bridge.context.getSystemService("camera") as CameraManager
            }
            15 -> {
                val action = target as ActivityAction
                action.invoke()
                return Unit
            }
            // kind 16: camera2's UseCaseGraphContext; 17: Compose material3's pull-to-refresh; 18, 19: androidx.lifecycle's CoroutineLiveData / SavedStateHandlesProvider; merged here by R8; nothing in the program builds them
            20 -> {
                val service = target as DeviceServiceImpl
                val loadingList = service.loadingList
                // Each dialog is tried even if an earlier one throws, because the catch stays
                // inside the loop.
                for (dialog in loadingList) {
                    try {
                        dialog.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        // a dialog that can no longer be dismissed is skipped
                    }
                }
                // Clearing happens after the loop so the list is not changed while it is being
                // iterated. It runs whether or not any dismissal failed.
                loadingList.clear()
                Logger2.i("DeviceServiceImpl", "loadingList.clear()")
                return Unit
            }
            21 -> {
                val pop = target as CompanyInfoUpdatePop
                // The pop is the ViewModelStoreOwner, so repeated calls return the same instance
                // for as long as its store lives.
                return ViewModelProvider(pop).get(CompleteCompanyInfoViewModel::class.java)
            }
            22 -> {
                val activity = target as TransferSiteInfoActivity
                // Each permission field is paired with its type in a fixed order: config, live
                // view, playback, areas.
                return arrayOf(
                    activity.mDeviceConfigPermission   to DevicePermissionType.DEVICE_CONFIG,
                    activity.mDevicePreviewPermission  to DevicePermissionType.DEVICE_LIVE_VIEW,
                    activity.mDevicePlaybackPermission to DevicePermissionType.DEVICE_PLAYBACK,
                    activity.mDeviceAreasPermission    to DevicePermissionType.AREAS,
                )
            }
            23 -> {
                val presenter = target as AddMountedDevicePresenter
                return AddMountedDevicePresenter.dataManagerOf(presenter)
            }
            24 -> {
                val activity = target as BaseExtDevConfigActivity
                return BaseExtDevConfigActivity.resolveDeviceId(activity)
            }
            25 -> {
                val dialog = target as ArmDelayDialogFragment
                return ArmDelayDialogFragment.readDeviceId(dialog)
            }
            26 -> {
                val activity = target as AddWiredDeviceActivity
                // The same activity fills both constructor parameters.
                return AddWiredDevicePresenter(activity, activity)
            }
            27 -> {
                val activity = target as CardListActivity
                return CardListPresenter(activity, activity)
            }
            28 -> {
                val activity = target as CardSettingActivity
                // !! throws NullPointerException when cardId is unset, so the id must be set
                // before this entry runs.
                val id = activity.cardId!!
                return CardSettingPresenter(activity, activity, id)
            }
            else -> {
                val presenter = target as OSVPRecordDownloadPresenter
                return OSVPRecordDownloadPresenter.createOsdTimerTask(presenter)
            }
        }
    }
}
