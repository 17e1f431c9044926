/*
 * Pairs a record search state with a list of record files and a time range of its own, all
 * compared by equals.
 */
package hik.common.os.videoplayer.state

import hik.common.os.playersdk.record.RecordFile
import java.util.Calendar

data class SmartSearchState(val recordSearchState: RecordSearchState,
                             val list: List<RecordFile>,
                             val beginTime: Calendar,
                             val endTime: Calendar)
