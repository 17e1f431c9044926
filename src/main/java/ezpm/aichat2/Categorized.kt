/*
 * Holds a list of categories as one value, compared by that list.
 */
package ezpm.aichat2

data class Categorized(
    val categories: List<Any>,
) : ChatPanelMarker
