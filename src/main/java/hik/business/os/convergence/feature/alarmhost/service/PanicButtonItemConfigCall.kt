/*
 * Fetches the configuration of one panic button item by device id and item id. Nothing is cached
 * here, unlike the capability call.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PanicButtonItemConfigCall(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The stream from the API is returned as is, so errors and items go straight to whoever
     * subscribes.
     */
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPanicButtonItemConfig(deviceId, id)
    }
}
