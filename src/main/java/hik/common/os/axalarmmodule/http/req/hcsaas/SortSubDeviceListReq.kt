package hik.common.os.axalarmmodule.http.req.hcsaas

import androidx.annotation.Keep
import kotlin.DeprecationLevel

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay as
 * written.
 */
@Keep
data class SortSubDeviceListReq(
    /**
     * device uid.
     * */
    val deviceSerial: String,

    /**
     * sub-device IDs and new sort sequence.
     * */
    val subDeviceList: List<SubDeviceList>
) {

    /**
     * HIDDEN blocks source calls but the constructor stays in bytecode for reflective creation,
     * defaulting to an empty serial and list.
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "No-arg constructor is hidden from direct usage")
    constructor() : this(
        deviceSerial = "",
        subDeviceList = emptyList()
    )

    /**
     * sub-device IDs and new sort sequence.
     * */
    data class SubDeviceList(
        /**
         * child device ID.
         * */
        val subDeviceId: String,
        /**
         * sort sequence.
         * */
        val sortNo: Int
    )
}
