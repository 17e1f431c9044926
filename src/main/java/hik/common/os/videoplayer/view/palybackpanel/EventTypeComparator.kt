/*
 * Orders record events by the filter type mapped from their target type; unmapped (null) types
 * sort first, and null events throw.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.model.OSVPRecordEvent

import java.util.Comparator

class EventTypeComparator : Comparator<OSVPRecordEvent> {
    override fun compare(event1: OSVPRecordEvent?, event2: OSVPRecordEvent?): Int {
        return compareValues(
            event1!!.targetType.eventTypeToFilterType(),
            event2!!.targetType.eventTypeToFilterType()
        )
    }
}
