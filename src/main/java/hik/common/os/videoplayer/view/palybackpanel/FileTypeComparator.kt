package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.playersdk.record.RecordFile

import java.util.Comparator

class FileTypeComparator : Comparator<RecordFile> {
    /**
     * Orders by extension type; a null record throws a NullPointerException.
     */
    override fun compare(p0: RecordFile?, p1: RecordFile?): Int {
        return compareValues(
            p0!!.extType,
            p1!!.extType
        )
    }
}
