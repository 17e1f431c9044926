/*
 * Requests the public subsystem configuration for deviceId through the API that
 * Axiom2RetrofitClient2 picks for the given OblatixInfoBean. Unlike the capability request, the
 * result is not saved.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class PublicSubsystemConfigApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): Observable<PublicSubsystemInfoResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it)
        return api.getPublicSubsystemConfig(deviceId)
    }
}
