/*
 * Translates integer codes between record, filter, event and label types; each function returns
 * null for any code it does not list.
 */
package hik.common.os.videoplayer.view.palybackpanel

fun Int.recordTypeToEventType() : Int? {
    when (this) {
        0 -> return 1 //全部
        2 -> return 99 //动检
        3 -> return 3 //IO报警
        4 -> return 2 //手动录像
        7 -> return 5 //智能录像
        else -> return null
    }
}

fun Int.filterTypeToEventType() : Int? {
    when (this) {
        -1 -> return 1 //全部
        3 -> return 99 //动检
        4 -> return 3 //IO报警
        5 -> return 2 //手动录像
        7 -> return 5 //智能录像
        else -> return null
    }
}

/**
 * This reverses filterTypeToEventType except for event type 1: filter -1 maps to event 1, but
 * event 1 here returns null.
 */
fun Int.eventTypeToFilterType() : Int? {
    when (this) {
        2 -> return 5 //手动录像
        3 -> return 4 //IO报警
        5 -> return 7 //智能录像
        99 -> return 3 //动检
        else -> return null
    }
}

fun Int.labelTypeToFilterType() : Int? {
    when (this) {
        1 -> return 6
        2 -> return 2
        else -> return null
    }
}

/**
 * This undoes labelTypeToFilterType, so label 1 becomes filter 6 and filter 6 becomes label 1
 * again.
 */
fun Int.filterTypeToLabelType() : Int? {
    when (this) {
        2 -> return 2
        6 -> return 1
        else -> return null
    }
}
