/*
 * Packages a notification email test for one device so it can run later as a function of
 * OblatixInfoBean. deviceId and req are captured at construction and reused on every invocation.
 */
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
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<MailingTestResult> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // The API's source is returned unchanged, typed as MailingTestResult.
        return api.testNotificationEmail(deviceId, req)
    }
}
