/*
 * Holds only a device ID. When invoked with an OblatixInfoBean, it fetches the device's HTTP host
 * notification list, and unlike the capability call it does not store the reply.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class HttpHostsCall(
    private val deviceId: String,
) : (OblatixInfoBean) -> ObservableSource<HttpHostNotificationListResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<HttpHostNotificationListResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getHttpHosts(deviceId)
    }
}
