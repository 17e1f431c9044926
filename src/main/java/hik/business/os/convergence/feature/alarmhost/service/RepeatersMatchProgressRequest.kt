/*
 * Requests the repeaters match progress of one device through the API picked for the given
 * OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchProgressResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class RepeatersMatchProgressRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<RepeatersMatchProgressResp> {
    /**
     * Each invoke makes one request and returns it unstored, so any repeated checking is up to the
     * caller.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeatersMatchProgressResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeatersMatchProgress(deviceId)
    }
}
