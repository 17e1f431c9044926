/*
 * Builds the test-zone detection capability request for one zone id through the API picked from
 * the OblatixInfoBean, and caches each response through DeviceCapStore.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取测试区域能力集
 */
class TestZoneDetectionCapInvoker(private val deviceId: String, private val zoneId: Int) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getTestZoneDetectionCap(deviceId, zoneId)
            .doOnNext {
                val db = DeviceCapStore.database
                // Runs for each emitted response before subscribers see it, so the cache write
                // happens only after subscription and only on success.
                DeviceCapStore.saveCap(DetectionCapResp::class.java, it)
            }
    }
}
