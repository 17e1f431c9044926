/*
 * Function object that deletes one user by id on a device. invoke resolves the API from the
 * OblatixInfoBean and returns deleteUser's stream, typed ResponseStatus like DeleteChannelByIdApi.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 功    能：删除用户
 */
class DeleteUserApi(private val deviceId: String, private val id: Int): (OblatixInfoBean) -> ObservableSource<ResponseStatus> {

    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<ResponseStatus> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfo)
            .deleteUser(deviceId, id)
    }

}
