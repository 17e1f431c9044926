/*
 * Function object that deletes one card, chosen by id, from a device. invoke resolves the API from
 * the given OblatixInfoBean and returns deleteCard's status stream unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：删除卡
 */
class DeleteCardApi(private val deviceId: String, private val id: Int): (OblatixInfoBean) -> ObservableSource<BaseResponseStatusResp> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteCard(deviceId, id)
    }

}
