/*
 * Captures a device id, a subsystem id and a ways string, and on invoke issues armSubSys for them
 * through the API picked by the given OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设备子系统布撤防接口
 */
class ArmSubSysGetApi1(
    private val deviceId: String,
    private val id: String,
    private val ways: String,
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // Arguments go in the order device id, id, ways, then the literal "json", which no
        // constructor parameter can change.
        return Axiom2RetrofitClient2.getInstance().getApi(it).armSubSys(deviceId, id, ways, "json")
    }
}
