/*
 * Reports an important notice as read by its id; the response content is discarded, and any error
 * is logged and swallowed.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import ezpm.session2.LoginCallbackDispatcher
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.param.ReadImportantMsgParam
import hik.pm.business.hppfoundation.rx.awaitFirstObservable

suspend fun MainViewModel.importantMessageReadedBody(id: String) {
    try {
        // 已读重要通知
        val param = ReadImportantMsgParam(id)
        // ignoreElements keeps only completion or error, so the call waits for the request to
        // finish without reading a result.
        CloudRetrofitClient.getInstance().api.importantMegReaded(param)
                .map(LoginCallbackDispatcher(10))
                .ignoreElements()
                .awaitFirstObservable()
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
