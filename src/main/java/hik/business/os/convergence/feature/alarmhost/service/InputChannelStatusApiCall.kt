/*
 * Requests the status of one input channel, chosen by deviceId and id, from the client getApi
 * picks for the OblatixInfoBean; the response passes through unsaved.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class InputChannelStatusApiCall(
    private val deviceId: String,
    private val id: Int
) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getInputChannelStatus(deviceId, id)
    }
}
