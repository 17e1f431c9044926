/*
 * Orders record labels by the filter type mapped from their label type; unmapped (null) types sort
 * first, and null labels throw.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.model.OSVPRecordLabel

import java.util.Comparator

class LabelTypeComparator : Comparator<OSVPRecordLabel> {
    override fun compare(label1: OSVPRecordLabel?, label2: OSVPRecordLabel?): Int {
        return compareValues(
            label1!!.labelType.labelTypeToFilterType(),
            label2!!.labelType.labelTypeToFilterType()
        )
    }

}
