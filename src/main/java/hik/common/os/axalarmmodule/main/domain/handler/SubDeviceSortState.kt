/*
 * Keeps a sorted flag and a display-position map, and reset refills the map from SortUtil's shared
 * cache.
 */
package hik.common.os.axalarmmodule.main.domain.handler

import hik.common.os.axalarmmodule.main.device.sort.SortUtil
import java.util.HashMap

class SubDeviceSortState {
    
    var hasSorted = false
    
    val displaySequenceMap = HashMap<String, Int>()//记录显示顺序
    
    /**
     * 根据排序缓存重新设置设备顺序
     */
    fun reset() {
        // Clearing first drops any keys that are missing from the cache.
        displaySequenceMap.clear()
        if (SortUtil.localDisplaySequenceMap.isNotEmpty()) {
            displaySequenceMap.putAll(SortUtil.localDisplaySequenceMap)
        }
    }
}
