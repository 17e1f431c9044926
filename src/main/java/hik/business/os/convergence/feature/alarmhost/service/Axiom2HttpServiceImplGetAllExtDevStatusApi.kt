/*
 * Fetches the status of all external devices of a fixed deviceId, using whichever API
 * Axiom2RetrofitClient2 returns for the OblatixInfoBean passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExDevStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllExtDevStatusApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<ExDevStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<ExDevStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllExtDevStatus(deviceId)
    }
}
