/*
 * Keeps a device id and a CancelUpgradeStatusReq, and when invoked with an OblatixInfoBean returns
 * the cancelDeviceUpgrade source of the API selected for that bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 取消设备升级
 */
class CancelDeviceUpgradeGetApi1(
    private val deviceId: String,
    private val req: CancelUpgradeStatusReq
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * Only the reference to req is held, so if that object is mutable, changes made after
     * construction reach later calls.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).cancelDeviceUpgrade(deviceId, req)
    }
}
