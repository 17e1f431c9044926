package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

/**
 * Lists all siren configs for one device. The OblatixInfoBean passed to invoke picks the API.
 */
class Axiom2HttpServiceImplGetAllSirenConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<SirenResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SirenResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllSirenConfig(deviceId)
    }
}
