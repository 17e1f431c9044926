/*
 * Describes one record search task by id, storage type and time range, with only state and
 * errorMsg changeable.
 */
package hik.common.os.videoplayer.state

import java.util.Calendar

data class RecordSearchState(val searchTaskId: Long,
                             val storageType: Int,
                             val beginTime: Calendar,
                             val endTime: Calendar,
                             var state: Int
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var errorMsg: String? = null
}
