/*
 * Declares an update payload for sub-device lists inside a ViewModel that has no members of its
 * own. Every SubDeviceUpdate field is optional. The version field defaults to the creation time in
 * milliseconds, so two updates with the same content that are built at different moments compare
 * unequal.
 */
package hik.common.os.axalarmmodule.main.viewmodel

import androidx.lifecycle.ViewModel
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class SubDeviceViewModel : ViewModel() {

    enum class UpdateType {
        CACHE,        // 缓存数据推送
        FIRST_PAGE,   // 首页数据推送
        ALL,          // 全量数据推送
        UPGRADE_PROMPT, // 升级提示推送
        TYPE_FILTERED  // 类型过滤推送
    }

    /**
     * Data class equality includes version, so an observer comparing updates treats a rebuilt
     * payload as new unless both were created in the same millisecond.
     */
    data class SubDeviceUpdate(
        val deviceList: List<ExtDeviceInfo>? = null,
        val updateType: UpdateType? = null,
        val loadResult: LoadResultEnum? = null, // 可选：本次加载结果
        val deviceType: ExtDevType? = null,
        val deviceId: String? = null,
        val version: Long = System.currentTimeMillis()   // 时间戳
    )

}
