/*
 * For one fixed device, fetches the send-cloud capability through the API taken from the given
 * info bean, and saves each emitted response in DeviceCapStore before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取安防云协议接入能力级，并缓存结果
 */
class SendCloudCapRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SendCloudCapResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SendCloudCapResp> {
        // If the request fails, doOnNext does not run, so nothing is cached.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSendCloudCap(deviceId)
                .doOnNext { DeviceCapStore.saveCap(SendCloudCapResp::class.java, it!!) }
    }

}
