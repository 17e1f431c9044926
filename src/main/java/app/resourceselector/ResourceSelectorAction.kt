/*
 * Plain value holding an action link's text, whether it is clickable, and whether clicks retry.
 */
package app.resourceselector

internal data class ResourceSelectorAction(
    val text: String,
    val enabled: Boolean,
    val retry: Boolean,
)
