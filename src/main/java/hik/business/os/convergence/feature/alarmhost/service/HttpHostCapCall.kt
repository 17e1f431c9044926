/*
 * Fetches a device's HTTP host notification capability through the API picked for an
 * OblatixInfoBean, and hands each reply to HttpHostCapSaver before it reaches subscribers.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取HTTP推送能力
 */
class HttpHostCapCall(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<HttpHostNotificationCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<HttpHostNotificationCapResp> {
        // Inside the doOnNext lambda, it shadows the bean and refers to the capability response.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getHttpHostCap(deviceId)
            .doOnNext { HttpHostCapSaver(it) }
    }


}
