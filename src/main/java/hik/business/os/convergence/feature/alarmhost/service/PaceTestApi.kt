/*
 * Requests the pace test data of one device; the stream's item type is declared nullable, so code
 * consuming it must allow for a null PaceTestResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class PaceTestApi(
    private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<PaceTestResp?> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<PaceTestResp?> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getPaceTest(deviceId)
    }
}
