/*
 * Defines integer device source codes 0 to 3, with 0 as UNKNOWN. The annotation has source
 * retention, so only the constants reach compiled code.
 */
package hik.business.os.convergence.feature.device.constant

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class DeviceSource {
    companion object{
        const val UNKNOWN = 0
        const val OEM = 1
        const val HIK = 2
        const val EVZ = 3
    }
}
