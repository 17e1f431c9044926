/*
 * Wraps clearAlarm with a SubSysListReq in place of a String id, and Kotlin picks the matching
 * clearAlarm overload from the req's declared type at compile time.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备清除报警（子系统）
 */
class ClearAlarmGetApi2(
    private val deviceId: String,
    private val req: SubSysListReq
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * Changing req's declared type could bind this call to a different overload or stop it
     * compiling.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).clearAlarm(deviceId, req)
    }
}
