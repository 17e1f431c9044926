package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EmailAsyncTestResultApi(private val deviceId: String) : (OblatixInfoBean) -> f0<EmailTestResultResp> {
    /**
     * Reads the email test result for deviceId; unlike the capability calls, this call stores
     * nothing.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): f0<EmailTestResultResp> = Axiom2RetrofitClient2
            .getInstance()
            .getApi(oblatixInfoBean)
            .getEmailAsyncTestResult(deviceId)
}
