package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeReq

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置注册模式
 */
class SetRegisterModeCall(private val deviceId:String,private val req:RegisterModeReq) : (OblatixInfoBean)-> f0<*>{
    override fun invoke(it: OblatixInfoBean): f0<*> {
        // The request is built lazily, so the API used always matches the bean supplied here.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRegisterMode(deviceId,req)
    }
}
