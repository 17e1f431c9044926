/*
 * Captures deviceId, a String id and a MailingBean, then on invoke calls setNotificationByEmail on
 * the API the given OblatixInfoBean selects.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetNotificationByEmailFunction (
    private val deviceId: String,
    private val id: String,
    private val req: MailingBean
): (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // id is passed through as a String.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setNotificationByEmail(deviceId, id, req)
    }
}
