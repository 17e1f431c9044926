/*
 * Holds a device id and a pace test request, and sends them through the API chosen by whichever
 * OblatixInfoBean the function is later called with.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Description: 配置步测信息
 */
class SetPaceTestCall(private val deviceId:String,private val req:PaceTestReq) : (OblatixInfoBean)-> ObservableSource<*>{
    /**
     * The result is the API's source itself, with no mapping or error handling added here.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setPaceTest(deviceId,req)
    }
}
