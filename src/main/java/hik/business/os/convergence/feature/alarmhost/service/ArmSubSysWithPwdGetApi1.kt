/*
 * Follows the same path as the plain subsystem arm wrapper, with an OperateCodeReq added as the
 * last argument of armSubSysWithPwd, and all four values are fixed when the object is built.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备子系统布撤防输入密码接口
 */
class ArmSubSysWithPwdGetApi1(
    private val deviceId: String,
    private val id: String,
    private val ways: String,
    private val req: OperateCodeReq
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // The literal "json" sits between ways and req, in the same fourth position that armSubSys
        // uses.
        return Axiom2RetrofitClient2.getInstance().getApi(it).armSubSysWithPwd(deviceId, id, ways, "json", req)
    }
}
