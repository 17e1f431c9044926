/*
 * Function object that asks a device to trigger a PIRCAM capture on one zone. invoke resolves the
 * API from the given OblatixInfoBean and returns ctrlPircamCapture's stream, which emits
 * CtrlPircamCaptureResp rather than a plain status response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：控制防区PIRCAM抓拍
 */
class CtrlPircamCaptureApi(private val deviceId: String, private val zoneId: Int, private val req: CtrlPircamCaptureReq): (OblatixInfoBean) -> ObservableSource<CtrlPircamCaptureResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<CtrlPircamCaptureResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .ctrlPircamCapture(deviceId, zoneId, req)
    }

}
