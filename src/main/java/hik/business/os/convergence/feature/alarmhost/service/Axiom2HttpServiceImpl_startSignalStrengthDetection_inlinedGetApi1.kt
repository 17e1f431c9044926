/*
 * Keeps a signal-strength mode request and device ID, and returns startSignalStrengthDetection's
 * observable from the API that Axiom2RetrofitClient2 gives for the bean passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_startSignalStrengthDetection_inlinedGetApi1(
    val deviceId: String,
    val req: DetectionSignalStrengthModeReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).startSignalStrengthDetection(deviceId, req)
}
