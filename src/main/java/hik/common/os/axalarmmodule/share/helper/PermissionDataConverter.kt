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
 * callers: SharePermissionRepository, SharePermissionBrowseAndEditActivity / Dialog), and back
 * into the forms that the share requests carry. convertMobileJsonToServerJson fails (null) because
 * the server's form of the AX2 share permission is in no file.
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
            node.clickMode = modeOf(node.children)
        }
    }

    private fun modeOf(children: List<PermissionBrowseAndEditData>): ClickMode = when {
        children.all { it.clickMode == ClickMode.ClickAll } -> ClickMode.ClickAll
        children.all { it.clickMode == ClickMode.NoClick } -> ClickMode.NoClick
        else -> ClickMode.ClickHalf
    }

    /**
     * The app's string whose resource name is key (looked up by name, as getStringWithKey does);
     * "" when no such string exists.
     */
    fun keyToString(context: Context, key: String): String {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id > 0) context.getString(id) else ""
    }

    /**
     * The nodes of the given trees in display order: each node, then the nodes under it.
     */
    fun flattenData(list: List<PermissionBrowseAndEditData>): List<PermissionBrowseAndEditData> {
        val result = ArrayList<PermissionBrowseAndEditData>()
        list.forEach { node ->
            result.add(node)
            result.addAll(flattenData(node.children))
        }
        return result
    }

    /** Selects every changeable item under data (and data); the parents follow their children. */
    fun selectAll(data: PermissionBrowseAndEditData) {
        setMode(data, ClickMode.ClickAll)
    }

    /** Clears every changeable item under data (and data); the parents follow their children. */
    fun unselectAll(data: PermissionBrowseAndEditData) {
        setMode(data, ClickMode.NoClick)
    }

    private fun setMode(node: PermissionBrowseAndEditData, mode: ClickMode) {
        if (node.children.isEmpty()) {
            if (node.clickEnabled) {
                node.clickMode = mode
            }
        } else {
            node.children.forEach { setMode(it, mode) }
            node.clickMode = modeOf(node.children)
        }
    }

    /**
     * The check of item (a node of the trees in list) was tapped: a fully selected item is cleared,
     * any other is selected, with everything under it. Selecting an item also selects the items
     * whose codes it depends on (dependOnIds); clearing one also clears the items that depend on
     * it. The parents then follow their children. An item that can't be changed stays as it is.
     */
    fun onNodeClick(list: List<PermissionBrowseAndEditData>, item: PermissionBrowseAndEditData) {
        if (!item.clickEnabled) {
            return
        }
        val all = flattenData(list)
        if (item.clickMode == ClickMode.ClickAll) {
            setMode(item, ClickMode.NoClick)
            val cleared = flattenData(listOf(item)).map { it.codeId }.toSet()
            all.filter { node -> node.dependOnIds.any { it in cleared } }
                .forEach { setMode(it, ClickMode.NoClick) }
        } else {
            setMode(item, ClickMode.ClickAll)
            val needed = flattenData(listOf(item)).flatMap { it.dependOnIds }.toSet()
            all.filter { it.codeId in needed && it.children.isEmpty() }
                .forEach { setMode(it, ClickMode.ClickAll) }
        }
        list.forEach { refreshModes(it) }
    }

    private fun refreshModes(node: PermissionBrowseAndEditData) {
        if (node.children.isNotEmpty()) {
            node.children.forEach { refreshModes(it) }
            node.clickMode = modeOf(node.children)
        }
    }

    /**
     * Copies the choices made on working (a deepCopy of original, same shape) back into original.
     */
    fun applyChangesToOriginal(original: PermissionBrowseAndEditData, working: PermissionBrowseAndEditData) {
        original.clickMode = working.clickMode
        original.children.zip(working.children).forEach { (o, w) -> applyChangesToOriginal(o, w) }
    }

    /**
     * The AX2 tree of changeAxProPermissionDataToUIModel back in the AX2 share form: the selected
     * areas as the linkage, every user and notice entry with status 1 (selected) or 0, and all
     * areas as subSystemArr.
     */
    fun convertPermissionToOldAX2ShareInfo(list: List<PermissionBrowseAndEditData>): OldAX2ShareInfo {
        fun group(id: Int) = list.firstOrNull { it.parentId == NO_PARENT && it.codeId == id }?.children.orEmpty()
        val areas = group(AREA_GROUP_ID)
        val permission = OldAX2ShareInfo.AX2Permission()
        permission.subSysLinkage = areas.filter { it.clickMode == ClickMode.ClickAll }
            .map { OldAX2ShareInfo.SubsysLink(it.pageDisplay, it.codeId) }
        permission.userPER = group(USER_GROUP_ID).map {
            OldAX2ShareInfo.PermissionType(it.codeId, if (it.clickMode == ClickMode.ClickAll) 1 else 0)
        }
        permission.noticePER = group(NOTICE_GROUP_ID).map {
            OldAX2ShareInfo.PermissionType(it.codeId, if (it.clickMode == ClickMode.ClickAll) 1 else 0)
        }
        val info = OldAX2ShareInfo()
        info.axSharePermissonDic = permission
        info.subSystemArr = areas.map { OldAX2ShareInfo.SubsysLink(it.pageDisplay, it.codeId) }
        return info
    }

    /**
     * The server's JSON form of the AX2 share permission (mobileJson, with axAllow) is in no file,
     * so this gives null, which the callers take as "".
     */
    fun convertMobileJsonToServerJson(mobileJson: String, axAllow: Boolean): String? {
        return null
    }

    /**
     * The cloud tree of convert back in the share request's form: the codes of every item that is
     * selected or partly selected.
     */
    fun convertToNewExtPermission(list: List<PermissionBrowseAndEditData>): NewExtPermission {
        return NewExtPermission(
            permissionList = flattenData(list).filter { it.clickMode != ClickMode.NoClick }.map { it.codeId }
        )
    }
}
