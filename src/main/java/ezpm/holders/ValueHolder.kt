package ezpm.holders

/**
 * Holds one value under a kind number. CameraSortComparator keeps its listener lock here and
 * reads it back through [value].
 */
class ValueHolder(@JvmField val value: Any?, @JvmField val kind: Int)
