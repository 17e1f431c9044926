/*
 * Fetches the advanced list configuration for sending phone messages on a device; the response is
 * returned as is, with no capability store step.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MessageSendPhoneAdvancedConfigRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<MessageSendPhoneAdvancedListResp> {
    override fun invoke(info: OblatixInfoBean): ObservableSource<MessageSendPhoneAdvancedListResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMessageSendPhoneAdvancedConfig(deviceId)
    }
}
