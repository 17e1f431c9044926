package ezpm.state

import ezpm.search.QuickSearchPanelProvider

/**
 * The quick-search panel source of the AI chat demo (the panel comes from the demo configuration).
 */
class AIChatNoopQuickSearchSource : QuickSearchPanelProvider
