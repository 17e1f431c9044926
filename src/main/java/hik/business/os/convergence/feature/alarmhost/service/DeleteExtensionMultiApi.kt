/*
 * Function object that deletes several extension modules in one call. No id parameter is passed,
 * so the modules to delete are given only through req; invoke resolves the API from the given
 * OblatixInfoBean and returns deleteExtensionMulti's stream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionDeleteReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：删除多个扩展模块
 */
class DeleteExtensionMultiApi(private val deviceId: String, private val req: ExtensionDeleteReq): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteExtensionMulti(deviceId, req)
    }

}
