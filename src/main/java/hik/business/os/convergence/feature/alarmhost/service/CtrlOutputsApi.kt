/*
 * Function object that controls several outputs of a device in one request. Unlike CtrlOutputApi
 * it passes no output id, so which outputs change depends only on req; invoke resolves the API
 * from the OblatixInfoBean and returns ctrlOutputs.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：多路输出控制
 */
class CtrlOutputsApi(private val deviceId: String, private val req: ControlOutputReq): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .ctrlOutputs(deviceId, req)
    }

}
