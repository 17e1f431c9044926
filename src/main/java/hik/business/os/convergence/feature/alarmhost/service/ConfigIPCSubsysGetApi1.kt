/*
 * Wraps configIPCSubsys for one device and Int channelID with an IPCLinkSubSys request, all fixed
 * at construction, and sends them through the API chosen for each bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 设置IPC通道联动子系统
 */
class ConfigIPCSubsysGetApi1(
    private val deviceId: String,
    private val channelID: Int,
    private val req: IPCLinkSubSys
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {
    /**
     * channelID is passed as an Int, so channel 2 goes through as 2 with no string formatting
     * here.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).configIPCSubsys(deviceId, channelID, req)
    }
}
