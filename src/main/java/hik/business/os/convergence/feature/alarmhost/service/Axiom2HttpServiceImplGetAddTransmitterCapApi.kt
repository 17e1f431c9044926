/*
 * Fetches the add-transmitter capability for deviceId via the client getApi picks, and stores each
 * emitted item in DeviceCapStore as AsyncAddModeCap.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddTransmitterCapApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getAddTransmitterCap(deviceId)
            .doOnNext { data ->
                // caches the capability received from the device
                val database: AXProDatabase = DeviceCapStore.database!!
                // Runs only once the returned source is subscribed and emits; if
                // DeviceCapStore.database is null the !! above throws, so the item arrives as an
                // error, unsaved.
                DeviceCapStore.saveCap(AsyncAddModeCap::class.java, data!!)
            }
    }
}
