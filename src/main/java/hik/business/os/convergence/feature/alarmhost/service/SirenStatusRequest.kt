/*
 * Fetches siren status for the device fixed at construction and returns the API's stream
 * unchanged; its response type comes from the alarm module's resp package rather than the axiom2
 * beans.
 */
package hik.business.os.convergence.feature.alarmhost.service

import hik.common.os.axalarmmodule.http.resp.SirenStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取声光报警器状态
 */
class SirenStatusRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SirenStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SirenStatusResp> {
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSirenStatus(deviceId)
    }

}
