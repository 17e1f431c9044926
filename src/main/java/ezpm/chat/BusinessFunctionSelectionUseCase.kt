/*
 * Applies a business function choice to the shared composer store: a null id clears the current
 * selection, and any other id becomes the selected one.
 */
package ezpm.chat

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.params.SelectBusinessFunctionRequest
import kotlinx.coroutines.CoroutineDispatcher
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore

internal class BusinessFunctionSelectionUseCase(
    dispatcher: CoroutineDispatcher,
    private val composerStore: AIChatComposerStore,
) : BaseUseCase<SelectBusinessFunctionRequest, Unit>(dispatcher) {

    override suspend fun execute(params: SelectBusinessFunctionRequest) {
        if (params.businessFunctionId == null) {
            composerStore.clearSelectedBusinessFunction()
        } else {
            // The id is passed on as given and is not checked here against any list of known
            // functions.
            composerStore.selectBusinessFunction(businessFunctionId = params.businessFunctionId)
        }
    }
}
