/*
 * Combines the String id form of clearing an alarm with an OperateCodeReq, all bound at
 * construction, and sends them to clearAlarmWithPwd through the API selected by the bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备清除报警输入密码接口
 */
class ClearAlarmWithPwdGetApi1(
    private val deviceId: String,
    private val id: String,
    private val req: OperateCodeReq
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * Arguments go in the order device id, id, then req, and swapping the two String values would
     * still compile.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).clearAlarmWithPwd(deviceId, id, req)
    }
}
