/*
 * Holds a device id and mode request for remote controls, and yields the API's ObservableSource
 * when invoked with an OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 设置遥控器模式
 */
class SetRemoteCtrlModeCall(private val deviceId:String,private val req:RemoteCtrlModReq) : (OblatixInfoBean)->ObservableSource<*>{
    /**
     * The returned source comes straight from setRemoteCtrlMode, with no transformation added
     * between the API and the caller.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setRemoteCtrlMode(deviceId,req)
    }
}
