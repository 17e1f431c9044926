/*
 * Requests the IPC subsystem capability for deviceId; doOnNext passes each response to
 * IpcSubSysCapSaver before emission, so subscribers see it after the save call returns.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class IpcSubSysCapApiCall(private val deviceId: String) : Function1<OblatixInfoBean, ObservableSource<*>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getIPCSubSysCap(deviceId)
            .doOnNext { IpcSubSysCapSaver(it) }
    }
}
