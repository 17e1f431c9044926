/*
 * Requests the admin user permission capability for deviceId from the client getApi chooses with
 * the OblatixInfoBean, caching each emitted item in DeviceCapStore under AdminPermissionCapResp
 * before the subscriber sees it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.room.AXProDatabase

import app.model.DeviceCapStore

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAdminUserPermissionCapApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getAdminUserPermissionCap(deviceId)
            .doOnNext { data ->
                // caches the capability received from the device
                val database: AXProDatabase = DeviceCapStore.database!!
                // Saving happens only on subscription, per emitted item; a null
                // DeviceCapStore.database makes the !! above throw, so that item becomes an error
                // and nothing is stored.
                DeviceCapStore.saveCap(AdminPermissionCapResp::class.java, data!!)
            }
    }
}
