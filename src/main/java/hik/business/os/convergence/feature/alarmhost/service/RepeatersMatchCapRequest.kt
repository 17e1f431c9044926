/*
 * Fetches a device's repeaters match capability for the given OblatixInfoBean and hands each
 * response to RepeatersMatchCapSaver.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeatersMatchCapResp
import hik.business.os.convergence.model.bean.OblatixInfoBean
import io.reactivex.ObservableSource

class RepeatersMatchCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<RepeatersMatchCapResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<RepeatersMatchCapResp> {
        // An exception from the saver reaches subscribers as onError instead of the response.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeatersMatchCap(deviceId).doOnNext { RepeatersMatchCapSaver(it) }
    }
}
