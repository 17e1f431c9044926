package hik.business.os.convergence.ep.entry.viewmodel

import ezpm.dialogtask.CoBrandingDialogTask
import dialog.manager.DialogTaskManager
import app.navigation.EntryProvider
import ezpm.upgrade4.SupportUpgradeManager
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean

/**
 * Only isShow gates the dialog task. The LiveData and the Flutter bridge are updated in both
 * cases.
 */
private suspend fun MainViewModel.loadCoBrandingShowInfo(coBrandingHomeShowBean: CoBrandingHomeShowBean) {
    if (coBrandingHomeShowBean.isShow) {
        val task = CoBrandingDialogTask(2, "CoBrandingDialogTask", 4.1f)
        task.addCondition(DialogTaskCondition.HOME)
        task.isBlocking = false
        DialogTaskManager.addTask(task)
    }
    coBrandingShowLiveData.value = coBrandingHomeShowBean
    EntryProvider.getNativeToFlutterEntry().onMapWithListenerS(SupportUpgradeManager.needsCoBrandingShow())
}
