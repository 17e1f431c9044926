/*
 * Maps an OblatixInfoBean to the status condition capability request for deviceId. The doOnNext
 * step writes each AlarmHostStatusCondCapResp to DeviceCapStore under that class, so the cache is
 * updated before downstream code runs.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Fetches status condition capabilities for one device, and can be reused with different
 * OblatixInfoBean values.
 */
class Axiom2HttpServiceImplGetAlarmHostStatusCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<AlarmHostStatusCondCapResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<AlarmHostStatusCondCapResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAlarmHostStatusCap(deviceId).doOnNext {
                // DeviceCapStore.database must be set up before a response arrives; when it is
                // null, the !! throws and the stream fails with no cache write.
                val database: AXProDatabase = DeviceCapStore.database!!
                DeviceCapStore.saveCap(AlarmHostStatusCondCapResp::class.java, it)
            }
    }
}
