/*
 * Captures a device id, pircam id and request body so that the configuration write can run later
 * against the API picked by an OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PircamItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置pircam信息
 */
class SetPircamItemConfigCall(private val deviceId:String,private val id:Int,private val req:PircamItemResp) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Returns setPircamItemConfig's source directly, with the bean-specific API from the client
     * singleton and the stored arguments in their original order.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setPircamItemConfig(deviceId,id,req)
    }
}
