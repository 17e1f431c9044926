/*
 * List of nullable elements that adds no members to List.
 */
package ezpm.collections

interface ReadOnlyList : List<Any?>
