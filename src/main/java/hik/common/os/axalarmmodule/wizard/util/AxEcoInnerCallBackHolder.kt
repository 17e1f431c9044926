package hik.common.os.axalarmmodule.wizard.util

/**
 * Holds an optional callback that confirmExitWizard runs when the wizard is left from the add
 * flow.
 */
object AxEcoInnerCallBackHolder {
    // 从添加流程退出向导时调用
    var addCompleteCallback: (() -> Unit)? = null
}
