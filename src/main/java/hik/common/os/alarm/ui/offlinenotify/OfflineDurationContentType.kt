/*
 * Maps a lazy-list index to contentType applied to items[index].
 */
package hik.common.os.alarm.ui.offlinenotify

class OfflineDurationContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
