/*
 * Function object that sends a control-output request for one output of a device. invoke resolves
 * the API from the given OblatixInfoBean and returns ctrlOutput's stream; id selects the single
 * output and req carries the command.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：控制输出
 */
class CtrlOutputApi(private val deviceId: String, private val id: Int, private val req: ControlOutputReq): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .ctrlOutput(deviceId, id, req)
    }

}
