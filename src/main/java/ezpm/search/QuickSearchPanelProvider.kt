package ezpm.search

/**
 * The AI chat quick-search panel's data source, injected into LoadQuickSearchPanelUseCase (which
 * builds the panel from the demo configuration and calls nothing on it).
 */
interface QuickSearchPanelProvider
