package ezpm.buffer

/**
 * A byte sink's write side, written from its one implementer (ezpm.devicesetup.DeviceTaskHandler):
 * it is handed up to [count] bytes of [buffer] from [offset] and answers how many it wrote.
 */
interface WriteCountCallback {
    fun writeCount(offset: Int, count: Int, buffer: ByteArray?): Int
}
