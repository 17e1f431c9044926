package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置安全管理员权限
 */
class SetSecurityAdminAccessesCall(private val deviceId:String,private val req: SecurityAdminAccessesResp) : (OblatixInfoBean)->f0<*>{
    override fun invoke(it: OblatixInfoBean): f0<*> {
        // deviceId and req are captured once; which API instance sends them depends on this bean.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setSecurityAdminAccesses(deviceId,req)
    }
}
