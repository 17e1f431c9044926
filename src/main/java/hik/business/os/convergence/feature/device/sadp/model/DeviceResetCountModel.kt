package hik.business.os.convergence.feature.device.sadp.model

import io.reactivex.disposables.Disposable as b

/**
 * totalTime defaults to 5 * 60 = 300 unless given explicitly.
 */
data class DeviceResetCountModel (
    var currentTime: Int,
    @JvmField
    var backgroundRequest: b?,
    @JvmField
    var mHcDevicePwdRequestDisposable: b?,
    val totalTime: Int = 5 * 60,
    var callback : ((Int) -> Unit)?
) {
    // The reset's outcome and end, set by DeviceResetCountDown's countdown (false / finished at 0;
    // finished once a success is seen); null until an outcome is known.
    var resetSucceed: Boolean? = null
    var finished: Boolean = false
}
