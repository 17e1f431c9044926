/*
 * Mirrors the start case with the same request type, but invoke calls stopSignalStrengthDetection
 * on the API resolved from the bean, passing deviceId and req.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DetectionSignalStrengthModeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_stopSignalStrengthDetection_inlinedGetApi1(
    val deviceId: String,
    val req: DetectionSignalStrengthModeReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).stopSignalStrengthDetection(deviceId, req)
}
