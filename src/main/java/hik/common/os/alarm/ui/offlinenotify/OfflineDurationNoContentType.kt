/*
 * Reports no content type for any index, always returning null.
 */
package hik.common.os.alarm.ui.offlinenotify

object OfflineDurationNoContentType : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing? = null
}
