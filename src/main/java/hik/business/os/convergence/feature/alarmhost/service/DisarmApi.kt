/*
 * Function object that disarms the subsystems listed in a SubSysListReq on one device. invoke
 * resolves the API from the given OblatixInfoBean and returns disarm's stream; unlike
 * ConfirmSysFaultApi, it attaches no logging callback.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：撤防子系统
 */
class DisarmApi(private val deviceId: String, private val req: SubSysListReq): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .disarm(deviceId, req)
    }
}
