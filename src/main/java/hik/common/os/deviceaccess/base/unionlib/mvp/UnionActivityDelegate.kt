/*
 * Single-method contract receiving an integer key for a button event.
 */
package hik.common.os.deviceaccess.base.unionlib.mvp

interface UnionActivityDelegate {
    fun tagBtnEvent(eventKey: Int)
}
