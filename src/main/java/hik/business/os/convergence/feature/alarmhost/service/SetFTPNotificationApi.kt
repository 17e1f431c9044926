/*
 * Holds an FTP notification update for one id on a device until an OblatixInfoBean arrives through
 * invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * An instance can be passed wherever an (OblatixInfoBean) -> ObservableSource<*> function is expected.
 */
class SetFTPNotificationApi(
        private val deviceId: String,
        private val id: Int,
        private val req: FTPNotificationResp
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * getApi(it) is resolved per call, so the same deviceId, id and req can be sent with different
     * beans, and construction sends nothing.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setFTPNotification(deviceId, id, req)
    }
}
