/*
 * Turns each OblatixInfoBean into the request for all zone statuses of the deviceId captured at
 * construction, with the bean picking the API instance.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllZoneStatusApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<ZoneResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<ZoneResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllZoneStatus(deviceId)
    }
}
