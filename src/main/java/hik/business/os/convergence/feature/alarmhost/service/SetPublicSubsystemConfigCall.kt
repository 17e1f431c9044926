/*
 * Prepares a public subsystem configuration write: device id, subsystem id and request are bound
 * when the object is built, and the OblatixInfoBean comes at invoke time.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PublicSubsystemInfoReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置公共子系统信息
 */
class SetPublicSubsystemConfigCall(private val deviceId:String,private val id:Int,private val req:PublicSubsystemInfoReq) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Each call performs a new API lookup for the given bean before forwarding deviceId, id and
     * req; nothing is cached between invocations.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setPublicSubsystemConfig(deviceId,id,req)
    }
}
