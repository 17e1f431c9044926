package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class InstallerPermissionCapApiCall(
    private val deviceId: String
) : Function1<OblatixInfoBean, ObservableSource<*>> {

    /**
     * The client comes from the passed OblatixInfoBean; each permission capability response is saved
     * before reaching subscribers.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getInstallerPermissionCap(deviceId)
            .doOnNext { InstallerPermissionCapSaver(it) }
    }
}
