/*
 * Requests the passive infrared detector capability for a whole device, sending no zone id, and
 * caches each emitted response through PassiveInfraredDetectorCapNoIdSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 被动红外探测器能力查询（无 ZoneID）。
 */
internal class PassiveInfraredDetectorCapNoIdCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        // That saver uses the same PassiveInfraredDetectorCapResp class argument as the
        // zone-specific saver.
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPassiveInfraredDetectorCapWithoutId(deviceId)
            .doOnNext(PassiveInfraredDetectorCapNoIdSaver::invoke)
    }
}
