/*
 * Packages one output-module configuration write as a function value: the device, module id and
 * request are fixed at construction, and only the OblatixInfoBean arrives later.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置输出模块
 */
class SetOutputModConfigCall(private val deviceId:String,private val id:Int,private val req:ConfigOutputModuleInfo) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Gets the API for the bean passed in and forwards deviceId, id and req unchanged; req is
     * stored by reference, not copied.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setOutputModConfig(deviceId,id,req)
    }
}
