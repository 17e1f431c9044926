/*
 * Read-only list of nullable elements that is also a Kotlin Collection.
 */
package ezpm.collections

interface ReadOnlyCollection : ReadOnlyList, Collection<Any?>
