package hik.common.os.axalarmmodule.share.helper

import android.content.Context

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum
import hik.common.os.axalarmmodule.http.req.NewExtPermission
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.share.data.OldAX2ShareInfo
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.data.PermissionTree

/**
 * Turns the share-permission replies into the tree that the share screens show (written from its
 * callers: SharePermissionRepository, SharePermissionBrowseAndEditActivity / Dialog). This pass
 * holds the members the repository calls; the editing members that the screens call are still
 * gaps.
 */
class PermissionDataConverter private constructor() {

    companion object {
        private val converter by lazy { PermissionDataConverter() }

        @JvmStatic
        fun getInstance(): PermissionDataConverter = converter

        // The AX2 reply gives no ids for its three groups (areas, user permissions, notices);
        // these ids only tell them apart in the tree.
        private const val NO_PARENT = -1
        private const val AREA_GROUP_ID = 0
        private const val USER_GROUP_ID = 1
        private const val NOTICE_GROUP_ID = 2
    }

    /**
     * The cloud reply's page items as a tree. An item is selected when the share's own permission
     * list (extPermission, the share being edited) holds its code, else by its initialValue
     * (1 = selected); it can be changed only where the sharer has the permission. Items are taken
     * in their display sequence.
     */
    fun convert(
        context: Context,
        shareFrom: String,
        data: OtapPermissionRes?,
        extPermission: NewExtPermission?
    ): PermissionTree {
        val selected = extPermission?.permissionList
        val items = data?.pageDisplays.orEmpty().sortedBy { it.sequence }.map { item ->
            val isSelected = selected?.contains(item.codeId) ?: (item.initialValue == 1)
            PermissionBrowseAndEditData(
                codeId = item.codeId,
                clickMode = if (isSelected) ClickMode.ClickAll else ClickMode.NoClick,
                clickEnabled = item.hasPermission,
                parentId = item.parentId,
                pageDisplay = item.pageDisplay,
                dependOnIds = item.dependOn
            )
        }
        return PermissionTree(buildTree(items).toMutableList())
    }

    /**
     * The AX2 share reply (its areas and its user and notice permission entries) as three group
     * nodes. override, when given, carries the share's own choices (its axSharePermissonDic), which
     * win over the reply's.
     */
    fun changeAxProPermissionDataToUIModel(
        context: Context,
        info: OldAX2ShareInfo,
        override: OldAX2ShareInfo? = null
    ): List<PermissionBrowseAndEditData> {
        val permission = override?.axSharePermissonDic ?: info.axSharePermissonDic
        val linkedAreaIds = permission?.subSysLinkage.orEmpty().mapNotNull { it.ID }.toSet()

        val areaGroup = PermissionBrowseAndEditData(
            codeId = AREA_GROUP_ID,
            clickMode = ClickMode.NoClick,
            clickEnabled = true,
            parentId = NO_PARENT,
            isArea = true,
            pageDisplay = context.getString(R.string.ax_alarm_permission_areas_name),
            children = info.subSystemArr.orEmpty().map { area ->
                val areaId = area.ID
                PermissionBrowseAndEditData(
                    codeId = areaId ?: 0,
                    clickMode = if (areaId != null && areaId in linkedAreaIds) ClickMode.ClickAll else ClickMode.NoClick,
                    clickEnabled = true,
                    parentId = AREA_GROUP_ID,
                    isArea = true,
                    pageDisplay = area.name.orEmpty()
                )
            }
        )
        // The names of the AX2 user permission types are in no file, so those entries have no
        // label; a status of 1 is taken as granted, as the cloud reply's initialValue.
        val userGroup = PermissionBrowseAndEditData(
            codeId = USER_GROUP_ID,
            clickMode = ClickMode.NoClick,
            clickEnabled = true,
            parentId = NO_PARENT,
            pageDisplay = "",
            children = permission?.userPER.orEmpty().map { type ->
                PermissionBrowseAndEditData(
                    codeId = type.type ?: 0,
                    clickMode = if (type.status == 1) ClickMode.ClickAll else ClickMode.NoClick,
                    clickEnabled = true,
                    parentId = USER_GROUP_ID,
                    pageDisplay = ""
                )
            }
        )
        val noticeGroup = PermissionBrowseAndEditData(
            codeId = NOTICE_GROUP_ID,
            clickMode = ClickMode.NoClick,
            clickEnabled = true,
            parentId = NO_PARENT,
            pageDisplay = context.getString(R.string.ax_alarm_permission_notifications),
            children = permission?.noticePER.orEmpty().map { type ->
                val event = NotificationEventTypeEnum.getNotificationEventType(type.type ?: 0)
                PermissionBrowseAndEditData(
                    codeId = type.type ?: 0,
                    clickMode = if (type.status == 1) ClickMode.ClickAll else ClickMode.NoClick,
                    clickEnabled = true,
                    parentId = NOTICE_GROUP_ID,
                    pageDisplay = event?.let { context.getString(it.resId) }.orEmpty()
                )
            }
        )
        return listOf(areaGroup, userGroup, noticeGroup)
    }

    /**
     * Hangs each node under the node whose code is its parentId and returns the roots (nodes whose
     * parent is not in the list), with levels from 0 at the roots. A node that already holds
     * children and that no listed node names as parent keeps them. A parent shows ClickAll when
     * all its children are selected, NoClick when none is, else ClickHalf.
     */
    fun buildTree(list: List<PermissionBrowseAndEditData>): List<PermissionBrowseAndEditData> {
        val codes = list.map { it.codeId }.toSet()
        val byParent = list.filter { it.parentId != it.codeId }.groupBy { it.parentId }
        val roots = list.filter { it.parentId !in codes || it.parentId == it.codeId }
        roots.forEach { attach(it, byParent, 0) }
        return roots
    }

    private fun attach(
        node: PermissionBrowseAndEditData,
        byParent: Map<Int, List<PermissionBrowseAndEditData>>,
        level: Int
    ) {
        node.level = level
        byParent[node.codeId]?.let { node.children = it }
        node.children.forEach { attach(it, byParent, level + 1) }
        if (node.children.isNotEmpty()) {
            node.clickMode = when {
                node.children.all { it.clickMode == ClickMode.ClickAll } -> ClickMode.ClickAll
                node.children.all { it.clickMode == ClickMode.NoClick } -> ClickMode.NoClick
                else -> ClickMode.ClickHalf
            }
        }
    }
}
