/*
 * Holds a quick-search panel request; the kind-only constructor sets both texts empty.
 */
package ezpm.chat.params

import hik.business.os.aichatviewmodel.useCase.request.QuickSearchPanelFlowParams.Kind

public data class QuickSearchPanelFlowParams(
    val kind: Kind,
    val summaryText: String,
    val queryText: String
) {
    constructor(kind: Kind) : this(kind, "", "")
}
