/*
 * Stores a device id and repeater mode request, and sends them through the API picked by the
 * OblatixInfoBean given at invoke time.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置中继模式
 */
class SetRepeaterModeCall(private val deviceId:String,private val req:RepeaterModReq) : (OblatixInfoBean)->ObservableSource<*>{
    /**
     * Returns the API's setRepeaterMode source directly, using the same captured req for every
     * call.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRepeaterMode(deviceId,req)
    }
}
