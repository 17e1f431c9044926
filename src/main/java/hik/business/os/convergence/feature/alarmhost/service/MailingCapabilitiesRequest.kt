/*
 * Requests a device's mailing capabilities and, as a side effect, saves each emitted response to
 * DeviceCapStore under the MailingCapabilitiesResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MailingCapabilitiesRequest(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<MailingCapabilitiesResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<MailingCapabilitiesResp> {
        // The client is looked up with getInstance on each invocation rather than kept in a field.
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMailingCapabilities(deviceId)
            .doOnNext { data -> DeviceCapStore.saveCap(MailingCapabilitiesResp::class.java, data) }
    }
}
