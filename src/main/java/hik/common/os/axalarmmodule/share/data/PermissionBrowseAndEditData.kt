package hik.common.os.axalarmmodule.share.data

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.share.helper.ClickMode

/**
 *
 * @description 权限编辑列表之中的字段 , 其实这是一个树形结构
 */
@Keep
data class PermissionBrowseAndEditData(
    val codeId: Int,
    var clickMode: ClickMode,
    var clickEnabled: Boolean,
    val parentId: Int,
    var isArea: Boolean = false,
    val pageDisplay: String,
    var children: List<PermissionBrowseAndEditData> = ArrayList(),

    // 依赖的 id 列表
    val dependOnIds:List<Int> = emptyList(),

    // 当前的层级
    var level:Int = 0
)
