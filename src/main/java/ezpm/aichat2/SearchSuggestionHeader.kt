/*
 * Pairs an icon asset name with a label as one value.
 */
package ezpm.aichat2

public data class AssistantSearchSuggestionHeader(
   public val iconAssetName: String,
   public val labelText: String,
)
