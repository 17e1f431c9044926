package ezpm.collections

import java.util.Collections

/**
 * Returns a read-only copy of the given items, in their order. Written from its one caller,
 * AiChatPage's ChatInputBar, which hands the result to the input as its reference list.
 */
fun <T> toReadOnlyCollection(items: Collection<T>): List<T> = Collections.unmodifiableList(ArrayList(items))
