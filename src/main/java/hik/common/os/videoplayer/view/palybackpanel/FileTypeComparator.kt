/*
 * Orders record files by their extType via compareValues; passing a null file throws rather than
 * sorting.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.playersdk.record.RecordFile

import java.util.Comparator

class FileTypeComparator : Comparator<RecordFile> {
    override fun compare(file1: RecordFile?, file2: RecordFile?): Int {
        return compareValues(
            file1!!.extType,
            file2!!.extType
        )
    }
}
