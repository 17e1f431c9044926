/*
 * Maps an OblatixInfoBean to the FTP notification list request for the deviceId set at
 * construction; the response passes through without caching.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class FtpNotificationListFetcher (private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getFTPNotificationList(deviceId);
    }
}
