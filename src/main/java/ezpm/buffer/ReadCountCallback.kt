package ezpm.buffer

/**
 * A byte sink's read side, written from its one implementer (ezpm.devicesetup.DeviceTaskHandler):
 * it is handed up to [count] bytes of [buffer] from [offset] and answers how many it took.
 */
interface ReadCountCallback {
    fun readCount(offset: Int, count: Int, buffer: ByteArray?): Int
}
