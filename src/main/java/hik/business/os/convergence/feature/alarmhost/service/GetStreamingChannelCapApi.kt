/*
 * Turns an OblatixInfoBean into the streaming channel capability request for a fixed device and
 * channel, storing each response before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Maps an OblatixInfoBean to one capability request for channel id on deviceId.
 */
class GetStreamingChannelCapApi(private val deviceId : String, private val id :Int) : (OblatixInfoBean)-> ObservableSource<StreamingChannelCap> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<StreamingChannelCap> {
        // doOnNext saves as a side effect and passes the same response downstream unchanged.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getStreamingChannelCap(deviceId,id)
            .doOnNext { GetStreamingChannelCapSaveCap(it) }
    }
}
