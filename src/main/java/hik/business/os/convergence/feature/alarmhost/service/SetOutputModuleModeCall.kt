/*
 * Packages a request to set the output module mode as a function from OblatixInfoBean to
 * ObservableSource, with deviceId and request fixed at construction.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置输出模块模式
 */
class SetOutputModuleModeCall(private val deviceId:String,private val req:OutputModuleModReq) : (OblatixInfoBean)->ObservableSource<*>{
    /**
     * Every invocation asks the shared client for the API tied to this bean, then returns
     * setOutputModuleMode's source as is.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setOutputModuleMode(deviceId,req)
    }
}
