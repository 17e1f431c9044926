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
)
