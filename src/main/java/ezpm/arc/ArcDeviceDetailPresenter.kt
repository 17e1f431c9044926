/*
 * Drives the ARC device detail screen: request methods show loading, start an ArcServer call and
 * subscribe callback objects, and the companion's static handlers take the presenter as an
 * argument, hide loading and apply the outcome to the view. The handlers return early when the
 * view is detached and cast it to ArcDeviceDetailActivity, so another ArcDeviceDetailView
 * implementation makes the cast throw. applyDeviceRelevance merges the matching device's ARC
 * fields into the activity's deviceInfo and chooses the permission list to show.
 */
package ezpm.arc

import android.app.Activity
import ezpm.arccontract.ArcDeviceDetailView
import ezpm.location.CallbackAdapter
import app.log.Logger2
import app.ui.BasePresenter2
import app.executors.ContentHelpers
import com.uber.autodispose.AutoDisposeConverter
import ezpm.subscribers.ArcDeviceIsUpSubscriber
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class ArcDeviceDetailPresenter(
    deviceSerial: String,
    arcID: String
) : BasePresenter2<ArcDeviceDetailView>() {

    /**
     * Used only by removeArcRelevance; the other requests take a serial or site id as an argument.
     */
    private val mDeviceSerial: String = deviceSerial

    fun checkDeviceIsUp(deviceSerial: String) {
        mView.showLoading()
        val checkUpObservable = ArcServer.getInstance()
            .closeArcTips(deviceSerial)
        checkUpObservable.subscribe(ArcDeviceIsUpSubscriber(this, 19))
    }

    fun loadSiteArcRelevance(siteId: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()

        // Bound to the view's lifecycle through bindAutoDispose rather than kept in
        // compositeDisposable.
        val loadSiteDevicesProxy =
            ContentHelpers.applyIoMain(
                ArcServer.getInstance().getSiteArcRelevance(siteId)
            )
                .`as`(mView.bindAutoDispose<SiteArcRelevanceDevicesBean>())
        // The first CallbackAdapter receives the success value and the second the error, following
        // RxJava's subscribe(onNext, onError) order.
        loadSiteDevicesProxy.subscribe(
            CallbackAdapter(
                ArcPresenterFunction(this, 0), 18
            ),
            CallbackAdapter(
                ArcPresenterFunction(this, 0x1), 19
            )
        )
    }

    fun removeArcRelevance() {
        if (!isViewAttached) {
            return
        }
        mView!!.showLoading()
        val contract = compositeDisposable
        val proxy =
            ContentHelpers.applyIoMain(
                ArcServer.getInstance().removeDeviceArcRelevance(mDeviceSerial)
            )
        val adapter0 = CallbackAdapter(
            ArcPresenterFunction(this, 0x2), 20
        )
        val adapter1 = CallbackAdapter(
            ArcPresenterFunction(this, 0x3), 21
        )
        contract.add(
            proxy.subscribe(adapter0, adapter1)
        )
    }

    fun bindAcNumber(deviceSerial: String, acNumber: String) {
        mView.showLoading()
        val completable = ArcServer.getInstance().setAcNumber(deviceSerial, acNumber)
        // subscribeWith returns the observer itself, a Disposable, so it can go into
        // compositeDisposable; the observer keeps acNumber to show on success.
        val setAcNumberObserver = ContentHelpers.applyIoMain(completable)
            .subscribeWith(SetAcNumberObserver(this, acNumber))
        compositeDisposable.add(setAcNumberObserver)
    }

    companion object {
        @JvmStatic
        fun applyDeviceRelevance(presenter: ArcDeviceDetailPresenter, arcRelevanceDevicesBean: SiteArcRelevanceDevicesBean) {
            if (!presenter.isViewAttached) {
                return
            }
            // Hides loading before matching, so the spinner closes even when no device matches and
            // nothing else changes.
            presenter.mView!!.hideLoading()
            val view = presenter.mView as ArcDeviceDetailActivity
            val arcDeviceBeans = arcRelevanceDevicesBean.deviceList

            var matchedDevice: SiteArcRelevanceDevicesBean.DeviceBean? = null
            // Takes the first entry whose serial equals the activity's deviceInfo serial; an empty
            // deviceList leaves matchedDevice null and skips every update below.
            for (deviceBean in arcDeviceBeans) {
                val deviceInfo = view.deviceInfo
                if (deviceInfo.deviceSerial == deviceBean.deviceSerial) {
                    matchedDevice = deviceBean
                    break
                }
            }
            if (matchedDevice != null) {
                val deviceInfo = view.deviceInfo
                // These copies land in the activity's deviceInfo, which the permission check
                // further down reads back.
                deviceInfo.permission = matchedDevice.permission
                view.deviceInfo.isUpStatus = matchedDevice.isupStatus
                view.deviceInfo.applyStatus = matchedDevice.applyStatus
                view.deviceInfo.permissionList = matchedDevice.permissionLists

                val siteRepository = RepositoryManager.getInstance()
                val siteDeviceInfo = siteRepository.getSiteDeviceInfo(view.siteId, view.deviceInfo.deviceSerial)
                // Needs a repository hit, OTAP support and an isAxProAlarmHost or
                // isAxHybProAlarmHost match; a missing site device makes this and
                // isAlarmHostDevice both false.
                val isAxProAlarmHost = (siteDeviceInfo != null) && CommonUtils2.isOtapSupported(siteDeviceInfo)
                        && (DeviceTypeUtils.isAxProAlarmHost(siteDeviceInfo) || DeviceTypeUtils.isAxHybProAlarmHost(siteDeviceInfo))
                var isAlarmHostDevice = false
                if (siteDeviceInfo != null) {
                    isAlarmHostDevice = DeviceTypeUtils.isAlarmHostDevice(siteDeviceInfo)
                }
                // Non-alarm-host devices use permissionLists and alarm hosts use
                // getAx2PermissionLists; ARC disabled or a null list yields emptyList(), e.g. ARC
                // enabled, an alarm host and a null Ax2 list give an empty list.
                val permissionLists: List<Int>?
                if (!isAxProAlarmHost && !isAlarmHostDevice) {
                    val deviceInfo2 = view.deviceInfo
                    permissionLists = if (deviceInfo2.isEnableArc) {
                        matchedDevice.permissionLists ?: emptyList()
                    } else {
                        emptyList()
                    }
                } else {
                    val deviceInfo3 = view.deviceInfo
                    if (deviceInfo3.isEnableArc && matchedDevice.getAx2PermissionLists() != null) {
                        permissionLists = matchedDevice.getAx2PermissionLists()
                    } else {
                        permissionLists = emptyList()
                    }
                }
                view.permissionList = permissionLists

                view.showAccountNumber(matchedDevice.acNumber)
                view.refreshArcStatusUi()

                // Permission 0 shows a long toast: applyStatus 2 picks hpp_waiting_arc_agree_msg,
                // and any other value picks kOSCVGPleaseWaitingForSiteOwnerAuthorize.
                if (view.deviceInfo.permission == 0) {
                    if (view.deviceInfo.applyStatus != 2) {
                        CommonUtils2.showLongToastRes(view, R.string.kOSCVGPleaseWaitingForSiteOwnerAuthorize)
                    } else {
                        CommonUtils2.showLongToastRes(view, R.string.hpp_waiting_arc_agree_msg)
                    }
                }
                // Set whenever a device matched, whatever its permission, with the activity's own
                // intent.
                view.setResult(Activity.RESULT_OK, view.intent)
            }
        }

        @JvmStatic
        fun handleIsUpError(presenter: ArcDeviceDetailPresenter, throwable: Throwable) {
            // Logs before the attachment check, so the error is recorded even with no view; an
            // attached view gets its ARC switch turned off before the mapped error shows.
            Logger2.log("ArcDeviceIsUpPresenter", throwable)
            if (!presenter.isViewAttached) {
                return
            }
            presenter.mView!!.hideLoading()
            (presenter.mView as ArcDeviceDetailActivity).applyArcSwitch(false)
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(throwable)
            (presenter.mView as ArcDeviceDetailActivity).showError(errorInfo)
        }

        @JvmStatic
        fun handleUnbindError(presenter: ArcDeviceDetailPresenter, throwable: Throwable) {
            if (!presenter.isViewAttached) {
                return
            }
            // Unlike handleIsUpError, this neither logs nor changes the ARC switch.
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            presenter.mView!!.hideLoading()
            (presenter.mView as ArcDeviceDetailActivity).showError(errorInfo)
        }

        @JvmStatic
        fun handleUnbindSuccess(presenter: ArcDeviceDetailPresenter) {
            if (!presenter.isViewAttached) {
                return
            }
            // Success turns the ARC switch on after hiding loading.
            presenter.mView!!.hideLoading()
            (presenter.mView as ArcDeviceDetailActivity).applyArcSwitch(true)
        }

        // Gives the completable observer access to the presenter's protected view.
        @JvmStatic
        fun viewOf(presenter: ArcDeviceDetailPresenter): ArcDeviceDetailView? = presenter.mView
    }
}
