package ezpm.aichat2

/**
 * The text-only body of a search suggestion message (no category row), beside Categorized.
 * Written from its one user, SearchSuggestionMessageRenderer, which builds it for the question-list
 * product line and matches it as a value.
 */
object TextBody : ChatPanelMarker
