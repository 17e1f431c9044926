package hik.business.os.convergence.feature.device.sadp.model

import io.reactivex.disposables.Disposable

/**
 * totalTime defaults to 5 * 60 = 300 unless given explicitly.
 */
data class DeviceResetCountModel (
    var currentTime: Int,
    @JvmField
    var backgroundRequest: Disposable?,
    @JvmField
    var mHcDevicePwdRequestDisposable: Disposable?,
    val totalTime: Int = 5 * 60,
    var callback : ((Int) -> Unit)?
) {
    // The reset's outcome and end, set by DeviceResetCountDown's countdown (false / finished at 0;
    // finished once a success is seen); null until an outcome is known.
    var resetSucceed: Boolean? = null
    var finished: Boolean = false
}
