/*
 * Defines int constants 0 to 3 for DeviceSource values; @IntDef lets lint flag other ints, and
 * SOURCE retention keeps the annotation out of compiled classes.
 */
package hik.business.os.convergence.device.constant

import androidx.annotation.IntDef

/**
 * 设备来源
 *
 */
@IntDef(DeviceSource.UNKNOWN, DeviceSource.OEM, DeviceSource.HIK, DeviceSource.EVZ)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceSource {
    companion object {
        /**
         * 未知
         */
        const val UNKNOWN = 0

        /**
         * OEM设备
         */
        const val OEM = 1

        const val HIK = 2

        const val EVZ = 3
    }
}
