package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CtrlSirenReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：控制警号
 */
class CtrlSirenApi(private val deviceId: String, private val id: Int, private val req: CtrlSirenReq):  (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    /**
     * The siren is chosen by id; nothing is sent until invoke runs, and getApi picks the client
     * from that OblatixInfoBean.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .ctrlSiren(deviceId, id, req)
    }

}
