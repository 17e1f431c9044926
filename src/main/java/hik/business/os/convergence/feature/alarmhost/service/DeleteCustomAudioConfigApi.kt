/*
 * Function object that deletes a custom audio configuration on a device. The request body is a
 * CustomAudioResp, passed to deleteCustomAudioConfig as given; invoke resolves the API from the
 * OblatixInfoBean and returns the status stream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：删除自定义音频配置
 */
class DeleteCustomAudioConfigApi(private val deviceId: String, private val req: CustomAudioResp): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteCustomAudioConfig(deviceId, req)
    }

}
