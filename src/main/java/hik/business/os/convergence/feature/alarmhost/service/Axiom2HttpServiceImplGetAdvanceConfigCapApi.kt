/*
 * Requests the advanced config capability of the fixed deviceId through the API chosen by an
 * OblatixInfoBean, and caches each response in DeviceCapStore before it reaches subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAdvanceConfigCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<AdvanceConfigCapResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<AdvanceConfigCapResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAdvanceConfigCap(deviceId).doOnNext {
                // If DeviceCapStore.database is null here, the !! throws, saveCap is skipped and
                // the stream ends with that error.
                val database: AXProDatabase = DeviceCapStore.database!!
                DeviceCapStore.saveCap(AdvanceConfigCapResp::class.java, it)
            }
    }
}
