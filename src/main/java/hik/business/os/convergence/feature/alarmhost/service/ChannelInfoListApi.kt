/*
 * Returns the channel info list request for deviceId, built on the API that Axiom2RetrofitClient2
 * gives for the supplied OblatixInfoBean; the observable is passed back as is, without storing
 * results.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ChannelInfoListApi(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<ChannelInfoListResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<ChannelInfoListResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getChannelInfoList(deviceId)
        return api
    }
}
