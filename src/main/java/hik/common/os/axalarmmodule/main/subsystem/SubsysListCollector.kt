/*
 * Passes each successful subsystem-list result to the fragment, and any other LoadResult is
 * ignored.
 */
package hik.common.os.axalarmmodule.main.subsystem

import kotlinx.coroutines.flow.FlowCollector
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.main.model.SubsysInfo

/**
 * 分区列表
 */
internal class SubsysListCollector(
    private val fragment: SubSystemFragment
) : FlowCollector<LoadResult<List<SubsysInfo>>> {
    override suspend fun emit(value: LoadResult<List<SubsysInfo>>) {
        if (value is LoadResult.Success) {
            // toMutableList gives the fragment a new list, so the emitted list itself is not
            // changed.
            fragment.showSubSystem(value.data.toMutableList())
        }
    }

}
