/*
 * Base class for the reset-instruction fragments: it holds values set by the host and forwards
 * onCompleteReset to delegate, doing nothing while delegate is null.
 */
package hik.common.os.deviceaccess.reset

import hik.common.os.deviceaccess.base.unionlib.page.BaseFragment
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

open class HowToResetFragment : BaseFragment() {
    var delegate: ResetCompleteDelegate? = null
    var deviceType: AddDeviceType? = null
    var isYSDev: Boolean? = false

    fun onCompleteReset() {
        delegate?.onCompleteReset()
    }
}
