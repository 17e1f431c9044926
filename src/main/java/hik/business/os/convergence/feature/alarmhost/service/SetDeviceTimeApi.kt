/*
 * Turns a device-time update into a function: deviceId and the DeviceTimeInfo are bound now, and
 * the OblatixInfoBean is bound at call time.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetDeviceTimeApi(
        private val deviceId: String,
        private val req: DeviceTimeInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * getApi(it) ties the request to the bean passed in, so repeated calls may go through
     * different beans.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setDeviceTime(deviceId, req)
    }
}
