package ezpm.hashing

/**
 * A step of a generated hashCode: the list's hash is added to the running value, which is then
 * multiplied by the multiplier (31).
 */
object ListHashUtils {
    @JvmStatic
    fun hashWithList(hash: Int, multiplier: Int, list: List<*>): Int = (hash + list.hashCode()) * multiplier
}
