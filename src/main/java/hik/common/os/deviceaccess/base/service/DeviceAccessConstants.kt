/*
 * Holds the guide page route and the device-add method codes.
 */
package hik.common.os.deviceaccess.base.service

import androidx.annotation.IntDef

object DeviceAccessConstants {
    const val GUIDE_PAGE = "/add/access/guide"

    /**
     * Lint restricts Ints marked with this annotation to SCAN_CODE or MANUAL; BINARY retention
     * keeps it in class files but not at runtime.
     */
    @IntDef(SCAN_CODE, MANUAL)
    @Retention(AnnotationRetention.BINARY)
    annotation class DeviceAddMethod
    const val SCAN_CODE = 1
    const val MANUAL = 2
}
