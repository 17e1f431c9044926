package ezpm.errors

/**
 * The error thrown where a collection that must be empty at that point still holds an element
 * (the registered listeners after a wired device was added, the pending subsystems of a disarm,
 * the scoped factories of a scope being deleted). The caller checks hasNext() first; the element
 * is taken and named in the message.
 */
object IteratorErrors {
    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Unexpected element: " + iterator.next())
}
