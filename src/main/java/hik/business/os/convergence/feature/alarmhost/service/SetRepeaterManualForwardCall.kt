/*
 * Wraps the repeater manual-forward request for one device as a function value, so callers supply
 * only the OblatixInfoBean that picks the API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置中继器手动转发
 */
class SetRepeaterManualForwardCall(private val deviceId:String,private val req:SetRepeaterManualForwardReq) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Unlike the per-item calls, no id is passed here; only deviceId and req reach
     * setRepeaterManualForward on the bean's API.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRepeaterManualForward(deviceId,req)
    }
}
