package hik.common.os.axalarmmodule.share.listener

import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData

/**
 * 对应 PermissionAdapter 的 onCheckClick、onEditClick 方法
 *
 */
interface SharePermissionAdapterListener {
    /**
     * 选择按钮的点击事件
     *
     * @param position 点击的item位置
     * @param item 点击的 item 的数据
     */
    fun onCheckClick(position: Int, item: PermissionBrowseAndEditData)

    /**
     * 编辑按钮的点击事件，默认不处理
     *
     * @param position 点击的item位置
     * @param item 点击的 item 的数据
     */
    fun onEditClick(
        position: Int,
        item: PermissionBrowseAndEditData
    ) {
    }
}
