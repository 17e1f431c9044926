package hik.business.os.aichatviewmodel.useCase.request

/**
 * The knowledge-base search mode a quick-search selection is applied with
 * (QuickSearchPanelFlowParams.ApplySelection). The panel's callers send the flat
 * ezpm.chat.params.QuickSearchPanelFlowParams, so no caller builds or reads one.
 */
class KnowledgeBaseSearchMode
