/*
 * Turns an OblatixInfoBean into a request for the system management information of a fixed device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GetSystemManageApi(private val deviceId : String) : (OblatixInfoBean)-> ObservableSource<SystemManageInfo> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<SystemManageInfo> {
        // The response passes through unchanged and is not stored.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getSystemManage(deviceId)
    }
}
