/*
 * Fetches the FTP notification capability for a fixed deviceId through the api chosen from the
 * OblatixInfoBean argument, and saves each response in DeviceCapStore under
 * FTPNotificationCapResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class FtpNotificationCapFetcher(private val deviceId: String): (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getFTPNotificationCap(deviceId).doOnNext({data->
            val database = DeviceCapStore.database
            // Because this runs in doOnNext, the save happens ahead of downstream delivery.
            DeviceCapStore.saveCap(FTPNotificationCapResp::class.java,data!!)
        })
    }
}
