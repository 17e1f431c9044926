/*
 * Builds the quick search panel's view state by combining the shared AIChatSearchStore state with
 * a panel configuration, and turns user intents into use-case calls. Construction starts two
 * independent coroutines: one collects store emissions and one preloads the configuration, so
 * their state updates can land in either order. A later InitView replaces the configuration from
 * its launch params, again through PanelConfigApplier. Show, dismiss and selection intents all go
 * to QuickSearchPanelFlowUseCase, and only a non-blank query returned for a selection becomes a
 * SubmitQuery effect.
 */
package hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel

import com.base.fundation.vvue.BaseViewModel

import app.koin.scope.KoinAware
import ezpm.panel.MaterialPanelLaunchParams
import ezpm.quicksearch.PanelConfigApplier
import ezpm.quicksearch.ApplySelection
import ezpm.quicksearch.DismissQuickSearchPanel
import ezpm.quicksearch.InitView
import ezpm.quicksearch.QuickSearchIntent
import ezpm.quicksearch.QuickSearchEffect
import ezpm.quicksearch.QuickSearchOptionViewState
import ezpm.quicksearch.QuickSearchPanelViewState
import ezpm.quicksearch.QuickSearchTabViewState
import ezpm.quicksearch.ShowQuickSearchPanel
import ezpm.quicksearch.SubmitQuery
import ezpm.quicksearch.SearchStateApplier
import ezpm.chat.params.QuickSearchPanelFlowParams as QuickSearchPanelFlowRequest

import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.ChatPresentationQuickSearchPanelConfiguration
import hik.business.os.aichatviewmodel.entity.ChatPresentationQuickSearchPanelTab
import hik.business.os.aichatviewmodel.useCase.QuickSearchPanelFlowUseCase
import hik.business.os.aichatviewmodel.useCase.request.QuickSearchPanelFlowParams.Kind
import hik.common.os.localizablemanagement.kmp.localizedString

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Starts hidden and not loading, with empty texts and no tabs; only the action title is resolved
 * through localizedString when the view model is built.
 */
class QuickSearchPanelViewModel :
    BaseViewModel<QuickSearchPanelViewState, QuickSearchIntent, QuickSearchEffect>(
        QuickSearchPanelViewState(
            isLoading = false,
            isVisible = false,
            summaryText = "",
            summaryPlaceholderText = "",
            actionTitleText = localizedString("osai_quick_search", "快速搜索"),
            defaultTabId = "",
            tabs = emptyList(),
        ),
    ),KoinAware {

    /**
     * Resolved from Koin on first access; SYNCHRONIZED lets only one thread run the initializer if
     * several reach it at once.
     */
    private val searchStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AIChatSearchStore>() }

    private val useCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<QuickSearchPanelFlowUseCase>() }

    /**
     * Holds the latest launch params: preloading stores the preloaded configuration as target, and
     * InitView overwrites it with its own params.
     */
    private val stateFlow= MutableStateFlow(MaterialPanelLaunchParams())

    init {
        // 订阅共享 AIChatSearchStore 的状态。
        launch {
            observeStore()
        }
        // Kept apart from observeStore because a collect can suspend for as long as the store flow
        // stays active, which would hold back preloading in a shared block.
        launch {
            preloadConfiguration()
        }
    }

    /**
     * Failures routed here change no state and emit no effect.
     */
    override fun handleFailure(e: Exception, identifier: String) = Unit

    /**
     * Only isLoading changes; every other field is copied from the given state.
     */
    override fun reduceLoading(state: QuickSearchPanelViewState, isLoading: Boolean): QuickSearchPanelViewState {
        return state.copy(isLoading = isLoading)
    }

    /**
     * The cast assumes SearchStateApplier returns a QuickSearchPanelViewState when applied to the
     * current state.
     */
    private suspend fun observeStore() {
        // Every emission overwrites summary and visibility.
        searchStore.state.collect { storeState ->
            updateState { SearchStateApplier(storeState, 0)(it) as QuickSearchPanelViewState }
        }
    }

    /**
     * Show and dismiss launch the use case and ignore its result; only ApplySelection reads it.
     */
    override fun handleIntent(intent: QuickSearchIntent) {
        when (intent) {
            is InitView -> {
                // Stored before the cast below, so the params are kept even when target is null.
                stateFlow.value = intent.params
                // A null target gives a null config, and therefore an empty tab list below.
                val config = intent.params.target as ChatPresentationQuickSearchPanelConfiguration?
                val tabs = config?.tabs?.map { it.toTabState() } ?: emptyList()
                updateState(PanelConfigApplier(config, tabs, 1))
            }

            ShowQuickSearchPanel -> {
                launch { useCase(QuickSearchPanelFlowRequest(Kind.Show)) }
            }

            DismissQuickSearchPanel -> {
                launch { useCase(QuickSearchPanelFlowRequest(Kind.Dismiss)) }
            }

            is ApplySelection -> {
                launch {
                    // The use case receives the selection's summary and query texts and returns
                    // the query to submit: a result of "  " is blank and sends nothing, while
                    // "cars" sends SubmitQuery("cars").
                    val queryText = useCase(
                        QuickSearchPanelFlowRequest(
                            Kind.ApplySelection,
                            intent.summaryText,
                            intent.queryText,
                        ),
                    ) as String
                    if (queryText.isNotBlank()) {
                        sendEvent(SubmitQuery(queryText))
                    }
                }
            }
        }
    }

    private suspend fun preloadConfiguration() {
        // The preloaded configuration may be null; orEmpty then yields no tabs, and the panel
        // state is still updated.
        val preloadData = useCase.preloadConfiguration()
        val configuration = preloadData.configuration
        // Replaces whatever stateFlow held, including params from an InitView that arrived
        // earlier.
        stateFlow.value = MaterialPanelLaunchParams(target = configuration)

        // 预加载阶段回填配置信息。
        updateState(
            PanelConfigApplier(
                configuration,
                configuration?.tabs?.map { it.toTabState() }.orEmpty(),
                0,
            ),
        )
    }

    /**
     * Copies ids and texts unchanged and builds a new ArrayList for each option group. Detail
     * options always get accessoryKind "none" with null colors and symbol, while attribute,
     * monitor point and date options carry their accessory fields over from the entity.
     */
    private fun ChatPresentationQuickSearchPanelTab.toTabState(): QuickSearchTabViewState {
        return QuickSearchTabViewState(
            id = id,
            titleText = titleText,
            iconKey = iconKey,
            contentKind = contentKind,
            detailOptions = detailOptions.mapTo(ArrayList()) { option ->
                QuickSearchOptionViewState(
                    id = option.id,
                    titleText = option.titleText,
                    accessoryKind = "none",
                    accessoryColorHexArgb = null,
                    accessorySecondaryColorHexArgb = null,
                    accessorySymbolName = null,
                )
            },
            attributeOptions = attributeOptions.mapTo(ArrayList()) { option ->
                QuickSearchOptionViewState(
                    id = option.id,
                    titleText = option.titleText,
                    accessoryKind = option.accessoryKind,
                    accessoryColorHexArgb = option.accessoryColorHexArgb,
                    accessorySecondaryColorHexArgb = option.accessorySecondaryColorHexArgb,
                    accessorySymbolName = option.accessorySymbolName,
                )
            },
            monitorPointSectionTitleText = monitorPointSectionTitleText,
            monitorPointOptions = monitorPointOptions.mapTo(ArrayList()) { option ->
                QuickSearchOptionViewState(
                    id = option.id,
                    titleText = option.titleText,
                    accessoryKind = option.accessoryKind,
                    accessoryColorHexArgb = option.accessoryColorHexArgb,
                    accessorySecondaryColorHexArgb = option.accessorySecondaryColorHexArgb,
                    accessorySymbolName = option.accessorySymbolName,
                )
            },
            dateSectionTitleText = dateSectionTitleText,
            dateOptions = dateOptions.mapTo(ArrayList()) { option ->
                QuickSearchOptionViewState(
                    id = option.id,
                    titleText = option.titleText,
                    accessoryKind = option.accessoryKind,
                    accessoryColorHexArgb = option.accessoryColorHexArgb,
                    accessorySecondaryColorHexArgb = option.accessorySecondaryColorHexArgb,
                    accessorySymbolName = option.accessorySymbolName,
                )
            },
            placeholderTitleText = placeholderTitleText,
            placeholderMessageText = placeholderMessageText,
            placeholderEmptyStateText = placeholderEmptyStateText,
        )
    }
}
