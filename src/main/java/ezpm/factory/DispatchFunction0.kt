package ezpm.factory

import android.hardware.camera2.CameraManager
import app.flutter.callbacks.ActivityAction
import app.audio.manage.CustomAudioClearAction
import app.log.Logger2
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.camera2.BarcodeBridge
import search.ViewIntent
import hik.business.os.aichatviewmodel.viewmodel.custom.vehicleSearchResult.BaseVehicleSearchResultViewModel
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity
import hik.business.os.convergence.model.repository.SiteDataManager

/**
 * Runs one fixed action chosen by entryIndex. target must be an instance of the type that branch
 * casts to, otherwise the cast throws ClassCastException.
 */
class DispatchFunction0(
    val target: Any?,
    val entryIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // An index without a branch here, negative ones included, throws.
        when (entryIndex) {
            // kinds 0-3: the `by lazy` initializers of AddDevicePresenter.dataManager, AllDisarmDialogFragment.deviceId, AllDisarmPresenter.dataManager and SmartScenePresenter.deviceIdObj, whose bodies stand inline there; nothing builds them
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
            // kinds 10-12: the `by lazy` initializers of PircamCaptureTestActivity.deviceId, PircamCaptureTestPresenter.dataManager and WiFiQRGenerateActivity.viewModel, whose bodies stand inline there; nothing builds them
            13 -> {
                val presenter = target as AXProMainPresenter
                // The error end of the status request (AlarmHostStatusManager's errorCallback):
                // its own flag (resumed, which getAlarmHostStatus cleared when it started this
                // request) is set first, so whichever of the two loads ends last triggers
                // refreshComplete. The cast requires the presenter's view to be an
                // Axiom2MainActivity.
                presenter.resumed = true
                // the refresh ends only once the host data load has ended too
                if (presenter.refreshReady) {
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
            // kind 21: the `by lazy` initializer of CompanyInfoUpdatePop.viewModel, whose body stands inline there; nothing builds it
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
            // kinds 23-25: the `by lazy` initializers of AddMountedDevicePresenter.dataManager, BaseExtDevConfigActivity.deviceId and ArmDelayDialogFragment.deviceId, whose bodies stand inline there; nothing builds them
            // kinds 26-28: the lazy presenters of AddWiredDeviceActivity (presenterLazy), CardListActivity and CardSettingActivity, whose bodies stand inline there; nothing builds them
            // the former last branch: the `by lazy` initializer of OSVPRecordDownloadPresenter.osdTimerTask, whose body stands inline there; nothing builds it
            else -> throw IllegalStateException("DispatchFunction0 entry $entryIndex has no action")
        }
    }
}
