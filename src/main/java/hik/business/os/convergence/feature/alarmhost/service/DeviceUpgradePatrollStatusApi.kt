package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradePatrollStatusResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class DeviceUpgradePatrollStatusApi(private val deviceId: String) : (OblatixInfoBean) -> f0<DeviceUpgradePatrollStatusResp> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): f0<DeviceUpgradePatrollStatusResp> {
        // This status result is returned as fetched, and nothing in this call stores it.
        return Axiom2RetrofitClient2.getInstance().getApi(oblatixInfoBean).getDeviceUpgradePatrollStatus(deviceId)
    }
}
