/*
 * Returns the getCurrentCardReaderAsync request for deviceId as a CardReaderInfo stream, made on
 * the API that the passed OblatixInfoBean selects, with no side effects added.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurrentCardReaderAsyncApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<CardReaderInfo>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CardReaderInfo> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCurrentCardReaderAsync(deviceId)
        return api
    }
}
