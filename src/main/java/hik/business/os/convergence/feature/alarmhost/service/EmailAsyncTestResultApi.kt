/*
 * Each invocation requests the email test result for the device id fixed at construction, through
 * the API chosen by the passed OblatixInfoBean, and returns that stream as is.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EmailAsyncTestResultApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<EmailTestResultResp> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<EmailTestResultResp> = Axiom2RetrofitClient2
            .getInstance()
            .getApi(oblatixInfoBean)
            .getEmailAsyncTestResult(deviceId)
}
