package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Lists all siren configs for one device. The OblatixInfoBean passed to invoke picks the API.
 */
class Axiom2HttpServiceImplGetAllSirenConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, f0<SirenResp>> {
    override fun invoke(it: OblatixInfoBean): f0<SirenResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllSirenConfig(deviceId)
    }
}
