/*
 * Binds a device id, detector id and request body for a passive infrared detector configuration
 * write, so a caller only has to supply the OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置被动红外探测器信息
 */
class SetPassiveInfraredDetectorItemConfigCall(private val deviceId:String,private val id:Int,private val req:PassiveInfraredDetectorItemResp) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Looks up the API through the client singleton using this bean, then hands deviceId, id and
     * req to setPassiveInfraredDetectorItemConfig in that order.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setPassiveInfraredDetectorItemConfig(deviceId,id,req)
    }
}
