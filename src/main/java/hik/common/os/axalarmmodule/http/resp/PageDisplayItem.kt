package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep

/**
 * 页面显示项
 * @param codeId 动作
 * @param parentId 父 id
 * @param parentType 父节点类型
 * @param initialValue 是否选中
 * @param resourceType 资源类型
 * @param pageDisplay 默认显示
 * @param sequence 显示顺序
 * @param dependOn 依赖于
 * @param tipsDisplay 提示显示
 * @param hasPermission 是否有权限
 * @param resourceLimitList 资源限制列表
 * @param resourcePermissionList 资源权限列表
 */
@Keep
data class PageDisplayItem(
    val codeId: Int,
    val parentId: Int,
    val parentType: String,
    val initialValue: Int,
    val resourceType: String,
    val pageDisplay: String,
    val sequence: Int,
    val dependOn: List<Int>,
    val tipsDisplay: String,
    val hasPermission: Boolean,
    val resourceLimitList: List<Int>?,
    val resourcePermissionList: List<Int>?
)
