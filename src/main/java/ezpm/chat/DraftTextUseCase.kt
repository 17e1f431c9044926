/*
 * Writes the composer's draft text into the shared composer store, passing it through as given
 * with no trimming or empty check.
 */
package ezpm.chat

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.params.UpdateComposerDraftParams
import kotlinx.coroutines.CoroutineDispatcher
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore

internal class DraftTextUseCase(
    dispatcher: CoroutineDispatcher,
    private val composerStore: AIChatComposerStore,
) : BaseUseCase<UpdateComposerDraftParams, Unit>(dispatcher) {

    override suspend fun execute(params: UpdateComposerDraftParams) {
        composerStore.setDraftText(params.text)
    }
}
