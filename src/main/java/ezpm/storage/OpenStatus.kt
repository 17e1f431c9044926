/*
 * Mutable pair of an open state, starting at IDLE, and an opened flag.
 */
package ezpm.storage

import com.renvino.hzkv.MmkvOpenState

class OpenStatus {
    var openState: MmkvOpenState = MmkvOpenState.IDLE
    var opened: Boolean = false
}
