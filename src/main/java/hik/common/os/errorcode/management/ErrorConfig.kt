/*
 * Holds a single convert flag that defaults to true.
 */
package hik.common.os.errorcode.management

class ErrorConfig(
    val convert: Boolean = true
)
