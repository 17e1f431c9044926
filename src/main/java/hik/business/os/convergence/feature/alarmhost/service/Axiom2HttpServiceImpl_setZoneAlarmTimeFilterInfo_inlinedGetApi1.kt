/*
 * Packages deviceId and a zone alarm time filter request as a Function1 over OblatixInfoBean.
 * Invoke asks the client singleton for that bean's API and returns its setZoneAlarmTimeFilterInfo
 * observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setZoneAlarmTimeFilterInfo_inlinedGetApi1(
    val deviceId: String,
    val req: ZoneAlarmTimeFilterInfo
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setZoneAlarmTimeFilterInfo(deviceId, req)
}
