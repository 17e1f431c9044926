package app.vqa.result

/**
 * A parsed VQA result message: its data id, business type and the state it shows.
 */
data class ResultPayload(
    val dataId: String?,
    val businessType: String,
    val viewState: ResultViewState
)
