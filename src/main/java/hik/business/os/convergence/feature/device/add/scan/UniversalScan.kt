/*
 * Adds itself as a lifecycle observer of the given activity as soon as it is constructed.
 */
package hik.business.os.convergence.feature.device.add.scan

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 通用扫码
 */
class UniversalScan(
    val activity: ScanAddDeviceActivity,
    val supportsUniversal: Boolean,
) : DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

}
