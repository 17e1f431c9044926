/*
 * Fetches the pace test result of one device; like PaceTestApi, it declares a nullable item type
 * and uses the bean passed to invoke only to get the API client.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResultResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class PaceTestResultApi (
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<PaceTestResultResp?> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<PaceTestResultResp?> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getPaceTestResult(deviceId)
    }
}
