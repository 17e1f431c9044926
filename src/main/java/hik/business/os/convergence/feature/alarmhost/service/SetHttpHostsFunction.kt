/*
 * Binds deviceId and an HttpHostNotificationListResp into a function that calls setHttpHosts on
 * the API chosen by a given OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetHttpHostsFunction (
    private val deviceId: String,
    private val req: HttpHostNotificationListResp
): (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // The bean picks the API anew on each call.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setHttpHosts(deviceId, req)
    }
}
