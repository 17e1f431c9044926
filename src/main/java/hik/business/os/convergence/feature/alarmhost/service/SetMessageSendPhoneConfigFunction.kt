/*
 * Captures deviceId, id and a MessageSendPhoneInfo; invoke forwards them to
 * setMessageSendPhoneConfig on the API chosen by the given OblatixInfoBean and returns its
 * ObservableSource.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetMessageSendPhoneConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: MessageSendPhoneInfo
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setMessageSendPhoneConfig(deviceId, id, req)
    }
}
