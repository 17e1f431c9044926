package com.hikvision.hikconnect.axiom2.base

import androidx.fragment.app.FragmentManager
import ezpm.extdev.MultiCallback
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * Shows the axiom2 dialogs one at a time on the given FragmentManager. A dialog waits in the map
 * under its tag (showing again with the same tag replaces the waiting one) and stays there while
 * shown; its dismiss listener (BaseDialog.onDismiss) removes it, clears currentDialog and shows the
 * next one.
 */
class Axiom2DialogManager(private val fragmentManager: FragmentManager) {

    val dialogMap = HashMap<String, BaseDialog>()

    var currentDialog: BaseDialog? = null

    fun showDialog(dialog: BaseDialog, tag: String) {
        dialogMap[tag] = dialog
        // BaseDialog.onDismiss reads this manager (primary) and the dialog's tag (secondary).
        dialog.dismissListener = MultiCallback(this, tag)
        UserSubmitLog.d("axiom2DialogManager", "showDialog:$tag")
        showNextDialog()
    }

    fun showNextDialog() {
        // Only one dialog is shown; the others wait until it is dismissed.
        if (currentDialog != null) {
            return
        }
        val next = dialogMap.entries.firstOrNull() ?: return
        currentDialog = next.value
        fragmentManager.beginTransaction().add(next.value, next.key).commitAllowingStateLoss()
    }
}
