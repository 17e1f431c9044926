package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.playersdk.record.CloudRecordFile
import hik.common.os.playersdk.record.RecordFile

/**
 * Extended label values: local type 4 becomes 5 and local type 6 stays 6.
 */
const val RECORD_EXT_LABEL_EVENT = 5
const val RECORD_EXT_LABEL_MANUAL = 6

// Maps a record file's own type to the extended label type used by the playback panel
fun convert2ExtType(rf: RecordFile): Int {
    // Cloud files remap only 1 and 2 (2 becomes 3). Other values pass through unchanged.
    if (rf is CloudRecordFile) {
        return when(rf.type) {
            1 -> 1
            2 -> 3
            else -> rf.type
        }
    }
    // Local types 1 to 7 are reordered, e.g. 5 becomes 2 and 2 becomes 3. Any other value passes
    // through unchanged.
    return when(rf.type) {
        1 -> 1
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 2
        6 -> 6
        7 -> 7
        else -> rf.type
    }
}

// Maps an extended label type back to the record file's own type
fun convert2Type(rf: RecordFile, type: Int): Int {
    // This is the inverse of convert2ExtType. For local types 1 to 7 it round-trips, e.g. extType
    // 2 stores type 5.
    if (rf is CloudRecordFile) {
        if (type == 1) {
            return 1
        }
        if (type == 3) {
            return 2
        }
    } else {
        when(type) {
            1 -> return 1
            2 -> return 5
            3 -> return 2
            4 -> return 3
            5 -> return 4
            6 -> return 6
            7 -> return 7
            else -> {}
        }
    }
    return type
}

var RecordFile.extType: Int
    get() = convert2ExtType(this)
    set(value) {
        // Only the raw type is stored. extType is recomputed from it on every read.
        this.type = convert2Type(this, value)
    }
