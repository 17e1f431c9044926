package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The OblatixInfoBean is used only to obtain the API. Device and id stay fixed.
 */
class ZoneStatusByIdCall(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .getZoneStatusById(deviceId, id)
}
