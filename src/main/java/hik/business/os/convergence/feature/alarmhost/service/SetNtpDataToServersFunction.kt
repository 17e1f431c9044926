package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Sends the captured NTPServer as it is for deviceId once invoked with an OblatixInfoBean.
 */
class SetNtpDataToServersFunction (
    private val deviceId: String,
    private val ntpServer: NTPServer
): (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setNtpDataToServers(deviceId, ntpServer)
    }
}
