/*
 * Concrete action prompt view model whose performAction does nothing, so a click goes no further
 * than the base class lookup.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt

/**
 * 动作提示组件的默认 ViewModel 实现
 */
class DefaultActionPromptViewModel(
    customPayloadJson: String?
) : BaseActionPromptViewModel(customPayloadJson = customPayloadJson) {

    override fun performAction(action: ActionPromptAction) {
        // 默认实现不处理任何动作。
    }
}
