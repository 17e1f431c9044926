/*
 * Base presenter for the extension-device settings list, holding state that the item click
 * listener reads. It takes the current device key and a parameter-config permission flag from
 * DeviceConfigCache once, at construction. That flag is true when no remote permission is cached,
 * but false when one is cached without a parameterConfig value. loadSubsystemItems fills the
 * shared subsystemItems list that the linkage dialog is built from, so it must run before that
 * dialog is created.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.list.ListItem
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.MultiSelectDialog2
import ezpm.dialog9.NamedValue
import ezpm.extdev.SortComparator
import app.util4.DeviceConfigCache

/**
 * 扩展设备列表P
 */
abstract class ExtDevSettingListPresenter(view : ExtDevSettingListActivity) : BasePresenter(view),
    ExtDevSettingListContract.Presenter {
    val activity: ExtDevSettingListActivity = view
    val mDeviceId: String = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

    //判断是否有模块参数配置权限，无权限信息时默认有权限
    val hasParameterConfig: Boolean =
        DeviceConfigCache.getInstance().remotePermission?.let { it.parameterConfig ?: false } ?: true
    /**
     * Returns an empty string for a null or zero id instead of calling getString.
     */
    fun getStringOrEmpty(@StringRes resId: Int?): String {
        return if (resId == null || resId == 0) "" else activity.getString(resId)
    }

    /**
     * The id must not be null: only zero gets the empty-string shortcut, and a null makes the !!
     * throw.
     */
    fun getFormattedString(@StringRes resId: Int?, any: Any): String {
        return if (resId == 0) "" else activity.getString(resId!!, any)
    }

    /**
     * A new action sheet is created on every call, unlike the cached linkageDialog.
     */
    fun showOptionPicker(item: ListItem, list: ArrayList<NamedValue>, onSelect: (ListItem) -> Unit) {
        val listener = ExtDevOptionListener(item, list, onSelect)
        ActionSheetListDialog2(activity, list, listener).show()
    }

    var linkageDialog: MultiSelectDialog2? = null
    val subsystemItems = ArrayList<MultiSelectDialog.ItemInfo>()

    fun loadSubsystemItems(outputInfo: OutputInfo) {
        subsystemItems.clear()
        // A set merges both id lists, so an id present in both appears once. An id is checked only
        // if it is in subSystem.
        val systemIds = HashSet<Number>()
        outputInfo.subSystem?.let { systemIds.addAll(it) }
        outputInfo.supportLinkageSubSystemList?.let { systemIds.addAll(it) }

        // Stays true only when every id is checked.
        var isSelectAll = true
        systemIds.forEach { number ->
            val id = number.toInt()
            val allSubSystems = DeviceConfigCache.getInstance().subList
            val subSys = allSubSystems?.firstOrNull { it.id == id }
            // An id missing from subList is shown with the formatted fallback name built from
            // the id.
            val name = subSys?.name ?: getFormattedString(R.string.subsystem_name_format, id)
            if (outputInfo.subSystem?.contains(id) == true) {
                subsystemItems.add(MultiSelectDialog.ItemInfo(name, checked = true, isEnable = true, isSelectAll = false, id = id))
            } else {
                subsystemItems.add(MultiSelectDialog.ItemInfo(name, checked = false, isEnable = true, isSelectAll = false, id = id))
                isSelectAll = false
            }
        }

        // For example, subSystem [1, 2] and supported [3] give 1 and 2 checked and 3 unchecked. A
        // header with checked false and id -100 then goes in first, making four items. A single
        // subsystem gets no header.
        if (subsystemItems.size > 1) {
            val title = getStringOrEmpty(R.string.select_all)
            subsystemItems.add(0, MultiSelectDialog.ItemInfo(title, checked = isSelectAll, isEnable = true, isSelectAll = true, id = -100))
        }

        if (subsystemItems.size > 1) {
            // Set iteration order is not defined, so sorting gives a fixed order. It runs in
            // exactly the cases where the header was added, and the header is sorted along with
            // the rest.
            subsystemItems.sortWith(SortComparator(10))
        }
    }
}
