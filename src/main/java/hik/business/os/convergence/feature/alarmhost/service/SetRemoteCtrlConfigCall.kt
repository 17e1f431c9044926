/*
 * Binds device id, remote control id and configuration body so that the remote control write can
 * later be issued against any bean's API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置遥控器信息
 */
class SetRemoteCtrlConfigCall(private val deviceId:String,private val id:Int,private val req:ConfigRemoteCtrlInfo) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * Forwards deviceId, id and req, in that order, to setRemoteCtrlConfig on the API returned by
     * getApi for this bean.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRemoteCtrlConfig(deviceId,id,req)
    }
}
