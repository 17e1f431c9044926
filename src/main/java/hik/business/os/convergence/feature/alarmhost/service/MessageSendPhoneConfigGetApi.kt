/*
 * Wraps one request for the message-send phone configuration as a function from OblatixInfoBean to
 * an ObservableSource, so callers can invoke it with whichever bean selects the client API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MessageSendPhoneConfigGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<MessageSendPhoneListResp> {

    /**
     * The response goes straight back to the caller, and nothing is cached.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<MessageSendPhoneListResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getMessageSendPhoneConfig(deviceId)
    }

}
