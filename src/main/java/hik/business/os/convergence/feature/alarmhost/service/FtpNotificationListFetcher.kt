package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0

import hik.business.os.convergence.model.bean.OblatixInfoBean

class FtpNotificationListFetcher (private val deviceId: String): (OblatixInfoBean) -> f0<*> {

    /**
     * The list response goes straight back to the caller; nothing is cached.
     */
    override fun invoke(it: OblatixInfoBean): f0<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getFTPNotificationList(deviceId);
    }
}
