/*
 * Holds one deviceId and, for each OblatixInfoBean given, returns the stream of that device's full
 * card list from the API the bean selects.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllCardApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<CardListResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CardListResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getAllCard(deviceId)
    }
}
