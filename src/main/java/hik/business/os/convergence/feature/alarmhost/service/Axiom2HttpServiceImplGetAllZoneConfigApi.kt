package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GetZoneConfigResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Fetches every zone's config for one device id. The response goes straight to the caller,
 * uncached.
 */
class Axiom2HttpServiceImplGetAllZoneConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, f0<GetZoneConfigResp>> {
    override fun invoke(it: OblatixInfoBean): f0<GetZoneConfigResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllZoneConfig(deviceId)
    }
}
