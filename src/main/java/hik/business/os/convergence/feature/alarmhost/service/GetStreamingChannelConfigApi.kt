/*
 * Turns an OblatixInfoBean into a streaming channel configuration request for a fixed device and
 * channel id.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetStreamingChannelConfigApi(private val deviceId : String, private val id :Int) : (OblatixInfoBean)-> ObservableSource<StreamingChannel> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<StreamingChannel> {
        // The response stream is returned as is, with nothing saved to DeviceCapStore.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getStreamingChannelConfig(deviceId,id)
    }
}
