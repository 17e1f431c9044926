/*
 * Fetches the authentication-success flag from the cloud API on the IO scheduler, passes it
 * through two mapping steps and an error fallback, and queues a dismissable auth-success dialog
 * only when the result is true.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import ezpm.dialogtask.AuthSuccessDialogTask
import dialog.manager.DialogTaskManager
import ezpm.session2.LoginCallbackDispatcher as RxMapFunction
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.pm.business.hppfoundation.rx.awaitFirst

// 查询公司认证成功状态，需要时加入认证成功弹窗任务
internal suspend fun loadAuthSuccessStatusBody() {
    // onErrorReturn turns a failed request into a value, so awaitFirst yields a result instead of
    // throwing.
    val isSuccess = CloudRetrofitClient.getInstance().api.authSuccessStatus
        .map(RxMapFunction(21))
        .map(RxMapFunction(22))
        .onErrorReturn(RxMapFunction(23))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .awaitFirst() as Boolean
    // The awaited value is cast to Boolean, so the mapping chain has to produce a Boolean on both
    // the success path and the error path.
    if (isSuccess) {
        val task = AuthSuccessDialogTask(0, "AuthSuccessDialogTask", 98.0f)
        // ALL is used here, while the co-branding dialog uses HOME.
        task.condition = DialogTaskCondition.ALL
        task.dismissable = true
        DialogTaskManager.addTask(task)
    }
}
