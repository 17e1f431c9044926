/*
 * Represents a security admin access update as a function value: deviceId and access body are
 * bound now, and the bean that picks the API is given later.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置安全管理员权限
 */
class SetSecurityAdminAccessesCall(private val deviceId:String,private val req: SecurityAdminAccessesResp) : (OblatixInfoBean)->ObservableSource<*>{
    /**
     * Gets the API for this bean from the client singleton and forwards deviceId and req to
     * setSecurityAdminAccesses, returning its source unchanged.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setSecurityAdminAccesses(deviceId,req)
    }
}
