/*
 * Returns the getCurrentCard request for deviceId as a ConfigCardInfo stream, made on the API that
 * the passed OblatixInfoBean selects; the response is not stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurrentCardApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<ConfigCardInfo>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<ConfigCardInfo> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCurrentCard(deviceId)
        return api
    }
}
