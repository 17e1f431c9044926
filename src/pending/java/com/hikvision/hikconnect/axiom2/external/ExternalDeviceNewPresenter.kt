/*
 * Presenter for the external device screen. Each request method sends one request with the serial
 * cached at construction and forwards the result to a matching activity callback. silentLoading,
 * set through setSilentLoading, hides the waiting dialog for the two status requests, while
 * pushPicture shows it regardless.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import app.util4.DeviceConfigCache
import ezpm.oblatixNetwork.ResponseObserver

class ExternalDeviceNewPresenter(mView: ExternalDeviceActivity) : BasePresenter(mView), ExternalDeviceContract.Presenter {
    var silentLoading = false
    val activity = mView
    /**
     * Read once when the presenter is created, so a later change of the current key is not seen.
     * It falls back to an empty string.
     */
    val deviceSerial: String = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty() ?: ""
    override fun requestExternalDeviceStatus(req: AlarmHostStatusCondInfo) {
        if (!silentLoading) activity.showWaitingDialog()
        // Each override forwards only non-null statuses; a null one is dropped without any
        // activity callback.
        subscribeAsync(Axiom2HttpUtil.getExternalDeviceStatus(deviceSerial, req), object : DetectorItemStatusObserver2(activity) {
            override fun updateIpcLocal(status: IPCLocalStatusInfo?) {
                status?.let { activity.onIpcStatus(status) }
            }

            override fun updateRfIndoor(status: RfIndoorStatus?) {
                status?.let { activity.onRfIndoorStatus(status) }
            }

            override fun updateRfOutdoor(status: RfOutdoorStatus?) {
                status?.let { activity.onRfOutdoorStatus(status) }
            }

            override fun updateCODetection(status: COZoneStatus?) {
                status?.let { activity.onCODetectionStatus(status) }
            }
        })
    }

    override fun requestSiren(zoneId: Int) {
        subscribeAsync(Axiom2HttpUtil.getSirenById(deviceSerial, zoneId), object : SirenStatusObserver2(activity) {
            // Unlike the status callbacks, this passes the status on even when it is null.
            override fun updateSirenStatus(status: SirenStatus?) {
                activity.onSirenStatus(status)
            }
        })
    }

    override fun setSilentLoading(loading: Boolean) {
        silentLoading = loading
    }

    override fun requestZoneStatus(req: AlarmHostStatusCondInfo, type: DetectorType?, cameraIndex: Int) {
        if (!silentLoading) activity.showWaitingDialog()
        // Queries by cameraIndex and hands type back unchanged alongside the reply.
        subscribeAsync(Axiom2HttpUtil.getZoneStatusById(deviceSerial, cameraIndex), object : ResponseObserver<ZoneStatusInfo?>(activity, false) {
            override fun onSuccess(t: ZoneStatusInfo?) {
                activity.onDetectorZoneStatus(t, type)
            }
        })
    }

    override fun pushPicture(zoneId: Int) {
        activity.showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.getPictureDevicePush(deviceSerial, zoneId), object : ResponseObserver<Any?>(activity, true) {
            // Both failure overloads report only the result code to the activity; the throwable
            // and response are dropped.
            override fun onFailed(resultCode: Int, respond: Any?) {
                activity.onPushPictureFailed(resultCode)
            }

            override fun onFailed(resultCode: Int,e: Throwable?, respond: Any?) {
                activity.onPushPictureFailed(resultCode)
            }

            override fun onSuccess(t: Any?) {
                activity.onPushPictureSuccess()
            }
        })
    }
}
