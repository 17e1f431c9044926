/*
 * Loads the important notice for the given parameters on the IO scheduler and queues it as an
 * ImportantNoticeDialogTask; errors are logged, not rethrown.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import dialog.manager.DialogTaskManager
import ezpm.dialogtask.ImportantNoticeDialogTask
import app.login.server.TinkDispatchAdapter
import app.log.Logger2
import io.reactivex.schedulers.Schedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.ImportantMsgBean
import hik.business.os.convergence.model.bean.param.CheckImportantMsgParam
import hik.pm.business.hppfoundation.rx.awaitSingle

suspend fun MainViewModel.getImportantMessageBody(param: CheckImportantMsgParam) {
    try {
        // singleOrError fails unless exactly one item arrives, and a null or non-ImportantMsgBean
        // result throws at the cast; either way the catch runs and no dialog is queued.
        CloudRetrofitClient.getInstance().api.getImportantMessage(param)
                .map(TinkDispatchAdapter(4))
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .awaitSingle()
                .let { DialogTaskManager.addTask(ImportantNoticeDialogTask(it!! as ImportantMsgBean)) }
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}
