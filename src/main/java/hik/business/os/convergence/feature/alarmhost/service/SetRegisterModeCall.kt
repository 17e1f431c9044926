/*
 * Represents a register-mode change as a function value holding deviceId and request, with the API
 * chosen by the OblatixInfoBean at call time.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置注册模式
 */
class SetRegisterModeCall(private val deviceId:String,private val req:RegisterModeReq) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Passes the stored deviceId and req to setRegisterMode on the API got for this bean, and
     * returns that source unchanged.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRegisterMode(deviceId,req)
    }
}
