/*
 * Base view model for an action prompt: a click reads the actionType from the current state and
 * passes its paired action to performAction, which subclasses implement. The state starts with no
 * actionType and with loading off. customPayloadJson is accepted but is not used in this class.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt

import com.base.fundation.vvue.BaseViewModel
import ezpm.interaction.ViewIntent
import ezpm.actionprompt.ActionPromptIntent
import ezpm.actionprompt.ActionPromptState
import app.koin.scope.KoinAware

abstract class BaseActionPromptViewModel(customPayloadJson: String?) : BaseViewModel<ActionPromptState, ActionPromptIntent, ViewIntent>(
    initialState = ActionPromptState(null, "", "", false, false, false)
), KoinAware {
 
     // 2. Reducer - 处理加载状态变更
     final override fun reduceLoading(
         state: ActionPromptState,
         isLoading: Boolean
     ): ActionPromptState {
         // Changes only isLoading; copy keeps every other field.
         return state.copy(isLoading = isLoading)
     }
 
     // 3. handleIntent - 处理用户操作
     final override fun handleIntent(intent: ActionPromptIntent) {
         when (intent) {
             is ActionPromptIntent.OnActionClick -> {
                 // If actionType is still null, the click is ignored; otherwise, for example,
                 // EmptySearchResult passes AdjustSearchConditions.
                 viewState.value.actionType?.let { performAction(it.action) }
             }
         }
     }

    /**
     * Default failure handler
     */
    final override fun handleFailure(e: Exception, identifier: String) {
    }

    /**
     * 处理具体的业务逻辑动作
     */
    abstract fun performAction(action: ActionPromptAction)
}
