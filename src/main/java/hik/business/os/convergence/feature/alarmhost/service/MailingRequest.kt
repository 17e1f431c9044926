package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Reads one device's mailing settings through the API chosen by each call's info.
 */
class MailingRequest(private val deviceId: String) : (OblatixInfoBean) -> f0<MailingResp> {

    override fun invoke(info: OblatixInfoBean): f0<MailingResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMailing(deviceId)
    }
}
