/*
 * Requests CO capability for deviceId through the client picked from the given OblatixInfoBean,
 * and stores each response in DeviceCapStore under COCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.COCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class CoCapApi(val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getCOCap(deviceId)
                .doOnNext({
                    // This runs for each item before it goes downstream, and !! throws if that
                    // item is null.
                    DeviceCapStore.saveCap(COCapResp::class.java, it!!)
                })
    }
}
