/*
 * Defines integer codes 1 to 5 for menu actions: notification, QR generation, password reset,
 * deletion and editing. The annotation has source-only retention, so only these constants remain
 * after compilation.
 */
package hik.business.os.convergence.feature.device.constant

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class DropMenu {

    companion object {
        const val NOTIFICATION = 1
        const val GENERATE_QR = 2
        const val RESET_PASS = 3
        const val DELETE_DEVICE = 4
        const val EDIT_DEVICE = 5
    }
}
