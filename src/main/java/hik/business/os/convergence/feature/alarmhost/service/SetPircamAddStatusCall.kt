/*
 * Wraps a pircam add-status update, with deviceId and request fixed at construction and no item
 * id, as a function from OblatixInfoBean to ObservableSource.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置pircam添加状态
 */
class SetPircamAddStatusCall(private val deviceId:String,private val req:PircamAddStatusResp) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * The bean only selects the API instance; the request content comes entirely from the
     * constructor arguments.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setPircamAddStatus(deviceId,req)
    }
}
