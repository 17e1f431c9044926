/*
 * Holds a device ID and a permission template until a bean arrives, then returns
 * setUserPermissionTemplate's observable from the API that Axiom2RetrofitClient2 picks for that
 * bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setUserPermissionTemplate_inlinedGetApi1(val deviceId: String, val req: UserPermissionTemplate) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * The client singleton is looked up on every invoke, not when the object is built.
     */
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it).setUserPermissionTemplate(deviceId, req)
}
