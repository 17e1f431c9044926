/*
 * Fetches one page of card reader configuration: the device id and paging request are bound at
 * construction, and invoke runs the search on the API resolved for the bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CardReaderConfigSearchByPageReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SearchCardReaderConfigByPageCall(
    private val deviceId: String,
    private val req: CardReaderConfigSearchByPageReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .searchCardReaderConfigByPage(deviceId, req)
}
