/*
 * Packages a repeater configuration write, with device id, repeater id and body fixed at
 * construction, as a function from OblatixInfoBean to ObservableSource.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRepeaterInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置中继信息
 */
class SetRepeaterConfigCall(private val deviceId:String,private val id:Int,private val req:ConfigRepeaterInfo) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Asks the client singleton for the API matching this bean, then passes the three stored
     * values to setRepeaterConfig unchanged.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRepeaterConfig(deviceId,id,req)
    }
}
