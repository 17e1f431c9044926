package ezpm.aichat2

/**
 * A null refreshAction makes SwitchedCallback case 2 send no action.
 */
data class AssistantSearchSuggestionPresentation(
    val header: HeaderData?,
    val title: String?,
    val description: String?,
    val promptHint: String?,
    val suggestions: List<PromptChipData>,
    val refreshAction: PromptHintData?,
    val body: SuggestionBody,
)
