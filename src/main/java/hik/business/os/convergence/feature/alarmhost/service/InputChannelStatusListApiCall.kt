/*
 * Requests the input channel status list for deviceId from the client getApi picks for the given
 * OblatixInfoBean, without saving the response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class InputChannelStatusListApiCall(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getInputChannelStatusList(deviceId)
    }
}
