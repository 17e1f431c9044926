/*
 * Packages deviceId, id and a MessageSendPhoneAdvancedInfo as a function of OblatixInfoBean;
 * invoke forwards them to setMessageSendPhoneAdvancedConfig on the API that bean selects.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetMessageSendPhoneAdvancedConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: MessageSendPhoneAdvancedInfo
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // The API's ObservableSource is returned as is.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setMessageSendPhoneAdvancedConfig(deviceId, id, req)
    }
}
