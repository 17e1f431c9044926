/*
 * Implemented by a host activity or parent fragment that wants to hear when the all-disarm dialog
 * succeeds.
 */
package hik.common.os.axalarmmodule.add

interface AllDisarmDialogInterface {
    fun next()

    fun dismissSuccess()
}
