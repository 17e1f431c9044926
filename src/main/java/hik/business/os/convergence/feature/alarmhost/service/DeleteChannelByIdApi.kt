/*
 * Function object that deletes one channel by id on a device. invoke resolves the API from the
 * OblatixInfoBean and returns a ResponseStatus stream, unlike the BaseResponseStatusResp of calls
 * such as DeleteCardApi.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：按ID删除通道
 */
class DeleteChannelByIdApi(private val deviceId: String, private val id: Int): (OblatixInfoBean) -> ObservableSource<ResponseStatus> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ResponseStatus> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteChannelById(deviceId, id)
    }

}
