/*
 * Requests a device's capability for sending phone messages and stores each emitted response in
 * DeviceCapStore under the MessageSendPhoneCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneCapResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MessageSendPhoneCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<MessageSendPhoneCapResp> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<MessageSendPhoneCapResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMessageSendPhoneCap(deviceId)
            .doOnNext { data -> DeviceCapStore.saveCap(MessageSendPhoneCapResp::class.java, data) }
    }
}
