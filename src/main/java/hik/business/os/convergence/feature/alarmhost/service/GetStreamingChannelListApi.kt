/*
 * Turns an OblatixInfoBean into a request listing the streaming channels of a fixed device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelList
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetStreamingChannelListApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<StreamingChannelList> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<StreamingChannelList> {
        // The API handle is looked up from the singleton client for the given bean on every
        // invocation.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getStreamingChannelList(deviceId)
    }
}
