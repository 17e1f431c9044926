/*
 * Fetches the mailing configuration for a device through the API the shared client returns for the
 * passed info, without caching the result.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MailingRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<MailingResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<MailingResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMailing(deviceId)
    }
}
