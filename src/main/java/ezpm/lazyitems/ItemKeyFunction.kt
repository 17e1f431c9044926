package ezpm.lazyitems

/**
 * The key function that a lazy list's items(count, key, ...) takes over a list: the key of row
 * `index` is keySelector applied to that row's item. Written from its one call site
 * (ezpm.dispatch5.DispatchFunction kind 9, the vehicle sheet's list), which builds kind 0.
 */
class ItemKeyFunction(
    val kind: Int,
    val keySelector: (Any?) -> Any?,
    val items: List<*>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any = keySelector(items[index]) as Any
}
