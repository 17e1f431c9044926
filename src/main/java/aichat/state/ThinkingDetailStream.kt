/*
 * Wraps a mutable list of ThinkingDetailChunk values; because data class copy() is shallow, copies
 * share and mutate the same list.
 */
package aichat.state

data class ThinkingDetailStream(val chunks: MutableList<ThinkingDetailChunk>)
