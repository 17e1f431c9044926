/*
 * Fetches the status information of one siren, chosen by its integer number, from a fixed device
 * through the API built from the given info bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SirenStatusInfoResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取声光报警器
 * @param id 声光报警器序号
 */
class SirenByIdRequest(private val deviceId: String, private val id: Int) : (OblatixInfoBean) -> ObservableSource<SirenStatusInfoResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SirenStatusInfoResp> {
        // Nothing is cached; each invoke just returns the API's stream.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSirenById(deviceId, id)
    }

}
