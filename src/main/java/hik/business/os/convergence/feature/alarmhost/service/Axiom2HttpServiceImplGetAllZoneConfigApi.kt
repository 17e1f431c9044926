/*
 * Fetches every zone config of a fixed deviceId from the API that Axiom2RetrofitClient2 gives for
 * each OblatixInfoBean, and returns the response stream unchanged, without caching.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllZoneConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<GetZoneConfigResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<GetZoneConfigResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllZoneConfig(deviceId)
    }
}
