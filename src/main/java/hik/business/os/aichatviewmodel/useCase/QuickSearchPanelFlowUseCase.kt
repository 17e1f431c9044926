/*
 * Drives the quick search panel through execute, which switches on the request kind: Show and
 * Dismiss flip the panel's visibility in the search store, and ApplySelection goes through
 * applySelection. Applying a selection sends the query and summary to the selection use case. It
 * puts a non-blank summary into the composer draft and writes the summary into the store's quick
 * search state. preloadConfiguration is separate: it only forwards to the panel loader and leaves
 * the store unchanged.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import ezpm.chat.TrimInputUseCase as ApplyQuickSearchSelectionUseCase
import ezpm.chat3.QuickSearchPanelDto
import ezpm.chat.params.ApplyQuickSearchSelectionParams
import ezpm.chat.params.QuickSearchPanelFlowParams

import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.useCase.request.QuickSearchPanelFlowParams.Kind

internal class QuickSearchPanelFlowUseCase(
    dispatcher: CoroutineDispatcher,
    private val composerStore: AIChatComposerStore,
    private val searchStore: AIChatSearchStore,
    private val loadQuickSearchPanelUseCase: LoadQuickSearchPanelUseCase,
    private val applyQuickSearchSelectionUseCase: ApplyQuickSearchSelectionUseCase,
) : BaseUseCase<QuickSearchPanelFlowParams, Any>(dispatcher) {
    suspend fun preloadConfiguration(): QuickSearchPanelDto =
        loadQuickSearchPanelUseCase(Unit)

    suspend fun applySelection(queryText: String, summaryText: String): String {
        val result = applyQuickSearchSelectionUseCase(
            ApplyQuickSearchSelectionParams(
                queryText = queryText,
                summaryText = summaryText,
            ),
        )
        // A blank summary leaves the draft as it was, but the store update below still records it.
        // The panel's summary can then be blank while the draft keeps older text.
        if (result.summaryText.isNotBlank()) {
            composerStore.setDraftText(result.summaryText)
        }
        searchStore.updateQuickSearch { dto -> dto.copy(summaryText = result.summaryText) }
        // The caller gets the query as the selection use case returned it, not the raw input text.
        return result.queryText
    }

    /**
     * Show and Dismiss set the panel's visibility and return an empty string; only ApplySelection
     * yields a query.
     */
    override suspend fun execute(params: QuickSearchPanelFlowParams): Any =
        when (params.kind) {
            Kind.Dismiss -> {
                searchStore.updateQuickSearch { dto -> dto.copy(isVisible = false) }
                ""
            }

            Kind.Show -> {
                searchStore.updateQuickSearch { dto -> dto.copy(isVisible = true) }
                ""
            }

            Kind.ApplySelection ->
                applySelection(params.queryText, params.summaryText)
        }
}
