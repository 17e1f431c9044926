/*
 * Holds a search overlay request kind and item text, which is empty when given only a kind.
 */
package ezpm.chat.params

import hik.business.os.aichatviewmodel.useCase.request.SearchOverlayFlowParams.Kind

public data class SearchOverlayFlowParams(
    val kind: Kind,
    val itemText: String
) {
    constructor(kind: Kind) : this(kind, "")
}
