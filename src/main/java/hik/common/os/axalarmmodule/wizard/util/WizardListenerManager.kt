/*
 * Keeps one process-wide list of wizard page listeners. notifyWizardPageListener calls
 * exitWizardPage on each of them in the order they registered.
 */
package hik.common.os.axalarmmodule.wizard.util

/**
 * 单例wizard页面监听器管理
 */
object WizardListenerManager {

    private val wizardPageListeners = mutableListOf<WizardPageListener>()

    interface WizardPageListener {
        fun exitWizardPage()
    }

    fun notifyWizardPageListener() {
        wizardPageListeners.forEach {
            it.exitWizardPage()
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice. remove drops only one
     * occurrence.
     */
    fun registerWizardPageListener(listener: WizardPageListener) {
        wizardPageListeners.add(listener)
    }

    fun unRegisterWizardPageListener(listener: WizardPageListener) {
        wizardPageListeners.remove(listener)
    }
}
