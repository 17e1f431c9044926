/*
 * Maps a lazy-list index to key applied to items[index].
 */
package hik.common.os.alarm.ui.offlinenotify

class OfflineDurationKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
