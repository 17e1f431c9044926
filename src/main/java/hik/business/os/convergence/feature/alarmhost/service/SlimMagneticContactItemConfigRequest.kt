/*
 * Reads the configuration of one slim magnetic contact, chosen by its integer id, on a fixed
 * device; the API comes from the info bean passed to invoke, and the response is not cached.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 超细门磁配置
 */
class SlimMagneticContactItemConfigRequest(private val deviceId: String, private val id: Int) : (OblatixInfoBean) -> ObservableSource<SlimMagneticContactItemResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<SlimMagneticContactItemResp> {
        return Axiom2RetrofitClient2
                .getInstance()
                .getApi(oblatixInfo)
                .getSlimMagneticContactItemConfig(deviceId, id)
    }

}
