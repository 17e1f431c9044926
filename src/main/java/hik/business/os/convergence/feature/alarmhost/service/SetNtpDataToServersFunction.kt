package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Sends the captured NTPServer as it is for deviceId once invoked with an OblatixInfoBean.
 */
class SetNtpDataToServersFunction (
    private val deviceId: String,
    private val ntpServer: NTPServer
): (OblatixInfoBean) -> f0<*> {

    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setNtpDataToServers(deviceId, ntpServer)
    }
}
