/*
 * Wraps the alarm host capability request as a function of OblatixInfoBean. Each AlarmHostCap it
 * emits is stored in DeviceCapStore, keyed by its class, before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Fetches the alarm host capability for one device. The OblatixInfoBean given to invoke selects the
 * API.
 */
class Axiom2HttpServiceImplGetAlarmHostCapApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<AlarmHostCap>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<AlarmHostCap> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAlarmHostCap(deviceId).doOnNext {
                // A null DeviceCapStore.database makes the !! throw. The item is then neither
                // saved nor delivered, and subscribers get the error instead.
                val database: AXProDatabase = DeviceCapStore.database!!
                DeviceCapStore.saveCap(AlarmHostCap::class.java, it)
            }
    }
}
