/*
 * Gives a permission tree node a copy whose children are new copies, published to Java under the
 * class name OldAX2ShareInfoKt.
 */
@file:JvmName("OldAX2ShareInfoKt")

package hik.common.os.axalarmmodule.share.data

import androidx.annotation.Keep

// 递归复制子节点, 并复制 dependOnIds 列表
@Keep
fun PermissionBrowseAndEditData.deepCopy() : PermissionBrowseAndEditData {

    val codeId = codeId
    val clickMode = clickMode
    val clickEnabled = clickEnabled
    val parentId = parentId
    val isArea = isArea
    val pageDisplay = pageDisplay
    // Recursion stops at leaves, whose empty children map to an empty mutable list.
    val children = children
        .map {
           it.deepCopy()
        }
        .toMutableList()
    val dependOnIds = dependOnIds.toList()

    val level = level
    
    // Arguments are positional, so their order must match the constructor's parameter order.
    return PermissionBrowseAndEditData(
        codeId,
        clickMode,
        clickEnabled,
        parentId,
        isArea,
        pageDisplay,
        children,
        dependOnIds,
        level
    )

}
