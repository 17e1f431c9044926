/*
 * Forwards each successful home-arm capability result to onGetCtrlSubSystemArmCap. Any other
 * LoadResult is ignored.
 */
package hik.common.os.axalarmmodule.main.subsystem

import kotlinx.coroutines.flow.FlowCollector
import hik.common.os.axalarmmodule.constant.LoadResult

/**
 * 是否支持在家布防
 */
internal class SupportArmCapCollector(
    private val fragment: SubSystemFragment
) : FlowCollector<LoadResult<Boolean>> {
    override suspend fun emit(value: LoadResult<Boolean>) {
        if (value is LoadResult.Success) {
            fragment.onGetCtrlSubSystemArmCap(value.data)
        }
    }
}
