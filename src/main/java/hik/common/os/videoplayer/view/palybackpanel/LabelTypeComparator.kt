package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.model.OSVPRecordLabel

import java.util.Comparator

class LabelTypeComparator : Comparator<OSVPRecordLabel> {
    /**
     * Orders by mapped filter type, with unknown (null) types first; a null label throws.
     */
    override fun compare(p0: OSVPRecordLabel?, p1: OSVPRecordLabel?): Int {
        return compareValues(
            p0!!.labelType.labelTypeToFilterType(),
            p1!!.labelType.labelTypeToFilterType()
        )
    }

}
