/*
 * Fetches a device's zone capabilities and writes each response to the local capability store
 * before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore as CapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ZoneCapCall(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneCap(deviceId)
        .doOnNext { data ->
            // Save the returned zone capabilities in the local store
            val database: AXProDatabase = CapStore.database!!
            // Passes ZoneCapResp's class along with the data; if saveCap throws, doOnNext sends
            // that exception downstream as an error.
            CapStore.saveCap(ZoneCapResp::class.java, data)
        }
}
