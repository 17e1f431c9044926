/*
 * Clears an alarm by a String id, with the device id and id fixed at construction, and each invoke
 * resolves the API from its OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备清除报警
 */
class ClearAlarmGetApi1(
    private val deviceId: String,
    private val id: String
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * This clearAlarm call takes a String id, and the overload is chosen from that static type.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).clearAlarm(deviceId, id)
    }
}
