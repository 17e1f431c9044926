/*
 * Requests the advanced capability for sending phone messages on a device, and saves each emitted
 * result to DeviceCapStore under its class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MessageSendPhoneAdvancedCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<MessageSendPhoneAdvancedCap> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<MessageSendPhoneAdvancedCap> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMessageSendPhoneAdvancedCap(deviceId)
            .doOnNext { data -> DeviceCapStore.saveCap(MessageSendPhoneAdvancedCap::class.java, data) }
    }

}
