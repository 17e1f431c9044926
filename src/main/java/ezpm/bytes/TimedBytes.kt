/*
 * Pairs a byte array with its construction time in epoch milliseconds.
 */
package ezpm.bytes

/**
 * 字节数据及其创建时的时间戳（毫秒）。
 */
class TimedBytes(val value: ByteArray) {
    val timestamp = System.currentTimeMillis()
}
