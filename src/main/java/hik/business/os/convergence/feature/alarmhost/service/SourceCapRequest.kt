/*
 * Fetches the system resource capability for a fixed device, sending the SourceDescriptorReq held
 * by this instance, and caches each emitted response in DeviceCapStore before subscribers get it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SourceCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SourceDescriptorReq

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 获取系统资源能力级
 * @param req 资源描述请求
 */
class SourceCapRequest(private val deviceId: String, private val req: SourceDescriptorReq) : (OblatixInfoBean) -> ObservableSource<SourceCapabilityResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SourceCapabilityResp> {
        // The same req is sent on every invoke of this instance.
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSourceCap(deviceId, req)
                .doOnNext { DeviceCapStore.saveCap(SourceCapabilityResp::class.java, it!!) }
    }

}
