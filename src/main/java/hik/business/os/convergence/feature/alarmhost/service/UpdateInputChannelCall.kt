/*
 * Sends an updated input proxy channel for one device. deviceId, id and channel are captured when
 * the object is built, and each invocation with an OblatixInfoBean performs the update through the
 * API looked up from it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 更新接入通道
 */
class UpdateInputChannelCall(
    private val deviceId: String,
    private val id: Int,
    private val channel: InputProxyChannelList.InputProxyChannel
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ResponseStatus> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // The channel is passed exactly as given, with no checks here.
        return api.updateInputChannel(deviceId, id, channel)
    }
}
