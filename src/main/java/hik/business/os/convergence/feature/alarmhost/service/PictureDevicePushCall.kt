/*
 * Requests the picture push setting of a device for one item id and returns the API stream
 * unchanged, with no caching step.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class PictureDevicePushCall(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(info)
            .getPictureDevicePush(deviceId, id)
    }
}
