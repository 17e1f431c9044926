package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 安防云协议接入信息
 */
class SendCloudRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SendCloudResp> {

    /**
     * A fresh API is obtained from oblatixInfo on every invoke, while deviceId stays fixed for this
     * instance.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SendCloudResp> {
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSendCloud(deviceId)
    }

}
