package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 报警主机添加输入通道
 */
class AddInputChannelGetApi1(
    private val deviceId: String,
    private val channel: InputProxyChannelList.InputProxyChannel
) : Function1<OblatixInfoBean, ObservableSource<ResponseStatus>> {
    /**
     * The API is looked up from the OblatixInfoBean given to each call, while the device id and
     * channel stay fixed once constructed.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<ResponseStatus> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).addInputChannel(deviceId, channel)
    }
}
