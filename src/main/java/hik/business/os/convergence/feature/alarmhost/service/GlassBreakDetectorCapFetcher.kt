/*
 * Fetches the glass break detector capability for a fixed deviceId through the api chosen by the
 * OblatixInfoBean argument, and stores each result in DeviceCapStore keyed by
 * GlassBreakDetectorCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class GlassBreakDetectorCapFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getGlassBreakDetectorCap(deviceId).doOnNext({data->
            val database = DeviceCapStore.database
            // A null item fails at !!, so the stream errors without saving.
            DeviceCapStore.saveCap(GlassBreakDetectorCapResp::class.java,data!!)
        })
    }
}
