/*
 * Binds the HC user id to the logged-in installer through the cloud API, sending client
 * credentials from DialogTaskState; the response content is ignored, and errors are logged, not
 * rethrown.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import dynamite.DialogTaskState
import app.log.Logger2
import ezpm.session2.LoginCallbackDispatcher
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.param.BindHCParam
import hik.pm.business.hppfoundation.rx.awaitFirstObservable

suspend fun MainViewModel.initBindHCAccountBody(hcUserId: String) {
    try {
        // A null installer entity ends the function before any request is sent.
        val installerEntity = LoginServer.getInstance().installerEntity ?: return
        val installerId = installerEntity.installerId
        val bindAccountParam =
                BindHCParam(
                        installerId,
                        hcUserId,
                        DialogTaskState.clientId,
                        DialogTaskState.clientSecret,
                        DialogTaskState.clientType
                )
        // ignoreElements waits only for completion or error of the bind call.
        CloudRetrofitClient.getInstance().api.bindHCAccount(bindAccountParam)
                .map(LoginCallbackDispatcher(10))
                .ignoreElements()
                .awaitFirstObservable()
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
