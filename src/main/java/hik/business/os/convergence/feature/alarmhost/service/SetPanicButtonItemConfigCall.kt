/*
 * Turns a panic button item update into a function value: device, item id and body are bound now,
 * and the bean that selects the API comes later.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置紧急按钮信息
 */
class SetPanicButtonItemConfigCall(private val deviceId:String,private val id:Int,private val req:PanicButtonItemResp) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * The same captured req object is passed on every call, so repeated invocations send the same
     * body.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setPanicButtonItemConfig(deviceId,id,req)
    }
}
