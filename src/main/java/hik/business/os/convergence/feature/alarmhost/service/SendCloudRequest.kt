package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 安防云协议接入信息
 */
class SendCloudRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<SendCloudResp> {

    /**
     * A fresh API is obtained from p1 on every invoke, while deviceId stays fixed for this
     * instance.
     */
    override fun invoke(p1: OblatixInfoBean): ObservableSource<SendCloudResp> {
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(p1)
                .getSendCloud(deviceId)
    }

}
