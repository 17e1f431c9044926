package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.model.OSVPRecordEvent

import java.util.Comparator

class EventTypeComparator : Comparator<OSVPRecordEvent> {
    /**
     * Orders by mapped filter type, with unknown (null) types first; a null event throws.
     */
    override fun compare(p0: OSVPRecordEvent?, p1: OSVPRecordEvent?): Int {
        return compareValues(
            p0!!.targetType.eventTypeToFilterType(),
            p1!!.targetType.eventTypeToFilterType()
        )
    }
}
