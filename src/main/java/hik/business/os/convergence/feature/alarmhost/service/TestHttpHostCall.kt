/*
 * Wraps one HTTP host test request for a device. The constructor fixes deviceId, id and req, and
 * invoking the object with an OblatixInfoBean sends them through the API obtained for that bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostTestResultResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 测试HTTP主机
 */
class TestHttpHostCall(
    private val deviceId: String,
    private val id: String,
    private val req: HttpHostNotificationResp
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * The override narrows ObservableSource<*> so callers holding this concrete type see
     * HttpHostTestResultResp.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<HttpHostTestResultResp> {
        // The API is resolved from oblatixInfo on each call and never cached per instance.
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        return api.testHttpHost(deviceId, id, req)
    }
}
