package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 测试通知邮件
 */
class TestNotificationEmailCall(
    private val deviceId: String,
    private val req: MailingTestReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(p1: OblatixInfoBean): ObservableSource<MailingTestResult> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(p1)
        // deviceId and req are fixed at construction and passed as-is on every invocation.
        return api.testNotificationEmail(deviceId, req)
    }
}
