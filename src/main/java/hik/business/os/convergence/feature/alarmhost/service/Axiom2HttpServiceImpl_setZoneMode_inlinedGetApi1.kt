/*
 * Wraps a zone mode request and device ID as a function of OblatixInfoBean that returns the
 * resolved API's setZoneMode observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setZoneMode_inlinedGetApi1(val deviceId: String, val req: ZoneModReq) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it).setZoneMode(deviceId, req)
}
