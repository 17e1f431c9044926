/*
 * Builds, per OblatixInfoBean, the request for every keypad config of the deviceId given at
 * construction, and returns the response stream as is, without storing it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AllKeypadResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllKeypadConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<AllKeypadResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<AllKeypadResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllKeypadConfig(deviceId)
    }
}
