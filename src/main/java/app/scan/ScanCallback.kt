package app.scan

import dialog.manager.DialogTaskManager
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition

/**
 * The outcomes of the SADP rescan that SwitchAuthLifecycle starts when the home or add-device page
 * resumes: 10 the scan started (its Boolean), 11 it failed (its Throwable). Either way the popups
 * held back by UNACTIVE before the rescan may show again.
 */
class ScanCallback(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            10, 11 -> DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
            else -> throw IllegalStateException("ScanCallback kind $kind")
        }
    }
}
