/*
 * Mutable list of nullable elements that adds no members to MutableList.
 */
package ezpm.collections

interface ReadWriteList : MutableList<Any?>
