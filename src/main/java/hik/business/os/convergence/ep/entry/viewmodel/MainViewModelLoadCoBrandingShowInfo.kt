/*
 * Fetches co-branding home display info from SupportUpgradeManager, then on the main thread queues
 * a home-screen dialog when it should show, publishes the info and tells the Flutter entry whether
 * to draw co-branding. Any exception is logged and dropped, and LiveData is left unchanged.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import ezpm.dialogtask.CoBrandingDialogTask
import dialog.manager.DialogTaskManager
import app.navigation.EntryProvider
import ezpm.upgrade4.SupportUpgradeManager
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean
import app.log.Logger2
import hik.pm.business.hppfoundation.rx.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainViewModel.loadCoBrandingShowInfo(coBrandingHomeShowBean: CoBrandingHomeShowBean) {
    if (coBrandingHomeShowBean.isShow) {
        val task = CoBrandingDialogTask(2, "CoBrandingDialogTask", 4.1f)
        task.condition = DialogTaskCondition.HOME
        task.dismissable = true
        DialogTaskManager.addTask(task)
    }
    // The info is published even when isShow is false, so observers also receive the hidden state.
    coBrandingShowLiveData.value = coBrandingHomeShowBean
    // This flag comes from SupportUpgradeManager.needsCoBrandingShow, not from the fetched info.
    EntryProvider.getNativeToFlutterEntry().enableDrawCoBrandingStatus(SupportUpgradeManager.needsCoBrandingShow())
}

internal suspend fun MainViewModel.loadCoBrandingShowInfoBody() {
    try {
        // A null fetch result makes !! throw NullPointerException, which the catch below logs, so
        // nothing is published.
        val coBrandingHomeShowBean: CoBrandingHomeShowBean = SupportUpgradeManager.fetchCoBrandingHome().await()!!;
        // The update runs on Dispatchers.Main. The fetch itself runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            this@loadCoBrandingShowInfoBody.loadCoBrandingShowInfo(coBrandingHomeShowBean);
        };
    } catch (exception: Exception) {
        Logger2.e("ignoreException", exception)
    }
}
