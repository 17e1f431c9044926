package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class NtpDataFromServersGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<NTPServer> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<NTPServer> {
        // The client API is looked up from the given OblatixInfoBean on every call, not kept in this
        // object.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getNtpDataFromServers(deviceId)
    }

}
