/*
 * Requests all repeaters of one device: the deviceId is fixed at construction, while the
 * OblatixInfoBean given to each call decides which API instance is used.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllRepeaterApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<RepeaterResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeaterResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllRepeater(deviceId)
    }
}
