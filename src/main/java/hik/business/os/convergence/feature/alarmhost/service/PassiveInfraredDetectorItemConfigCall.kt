/*
 * Fetches one passive infrared detector item's configuration for a device, addressed by item id,
 * and returns the API stream without caching.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PassiveInfraredDetectorItemConfigCall(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The stream goes back to the caller untouched, so no capability store entry is written.
     */
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPassiveInfraredDetectorItemConfig(deviceId, id)
    }
}
