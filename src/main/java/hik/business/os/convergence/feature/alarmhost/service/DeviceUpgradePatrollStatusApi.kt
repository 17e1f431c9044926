/*
 * Requests the upgrade patrol status of the device whose id was fixed at construction, through the
 * API chosen by each OblatixInfoBean, and returns the response stream without storing it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Because it implements the function type, an instance can be passed wherever a mapper from
 * OblatixInfoBean to ObservableSource is expected.
 */
class DeviceUpgradePatrollStatusApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<DeviceUpgradePatrollStatusResp> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<DeviceUpgradePatrollStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfoBean).getDeviceUpgradePatrollStatus(deviceId)
    }
}
