/*
 * Base holder for share and handover permission list rows; each subclass fills its own layout from
 * one ListItem.
 */
package hik.business.os.convergence.feature.site.invite.model

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem

/**
 * 分享、移交 权限配置列表基础vh
 */
abstract class AVelraVioVH(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(itemModel: ListItem)
}
