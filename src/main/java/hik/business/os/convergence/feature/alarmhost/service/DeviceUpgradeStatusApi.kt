/*
 * Requests one device's upgrade status, reusing the deviceId and UpgradeStatusReq given at
 * construction on every call, so only the OblatixInfoBean that selects the API instance changes.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 *@description 设备升级状态
 */
class DeviceUpgradeStatusApi(private val deviceId: String, private val req: UpgradeStatusReq) : (OblatixInfoBean) -> ObservableSource<DeviceUpgradeStatusResp> {
    /**
     * Returns the stream as is, so both the response and any error go straight to the subscriber.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<DeviceUpgradeStatusResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getDeviceUpgradeStatus(deviceId, req)
}
