/*
 * Holds a begin and end value paired with one file path.
 */
package hik.common.os.playersdk.record.cover

class Fragment(
    val begin: Long,
    val end: Long,
    val filePath : String
)
