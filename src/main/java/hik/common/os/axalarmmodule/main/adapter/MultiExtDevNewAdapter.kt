/*
 * Shows a RecyclerView list of alarm extension devices in five row styles: section titles,
 * standalone devices, parent devices that carry mounted children, child rows and the closing child
 * row of a parent. getViewType turns each model's layoutType and lastChild flag into a view type,
 * and the base class sends the row to the inner provider registered for that type. Every device
 * provider passes the same adapter-level settings (deviceId, page, listener, isShowParamStatus)
 * into an ExtDeviceInfoView. Parent and child rows then scan the whole adapter data to decide
 * mounted counts, channel titles, dividers and rounded corners, so these depend on the full list
 * and not on one item.
 */
package hik.common.os.axalarmmodule.main.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import ezpm.util3.MiscUtils
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

/**
 * Passes layoutResId 0 to the base class because every provider supplies its own layout through
 * layout(). Rows are read back through the base class's data, which the providers compare
 * positions and serial numbers against.
 */
class MultiExtDevNewAdapter(
    val context: Context,
    val list: MutableList<MultiExtDeviceItemInfo>,
    val page: Int,
    private val deviceId: String,
    val listener: ExtDeviceInfoView.ExtDeviceInfoClickListener? = null,//ui点击事件监听回调
    val isShowParamStatus: Boolean? = false
) :MultipleItemRvAdapter<MultiExtDeviceItemInfo, BaseViewHolder>(0,list){

    /**
     * Values for the page argument. The adapter never branches on page itself; it only forwards it
     * to ExtDeviceInfoView.setExtDeviceInfo.
     */
    companion object {
        //设备列表
        const val PAGE_DEVICE_LIST = 1

        //选择接收设备
        const val PAGE_SELECT_RECEIVER = 2

        //子系统联动设备列表
        const val PAGE_SUBSYS_LINKED_DEVICE = 3

        //子系统联动更多设备列表
        const val PAGE_SUBSYS_LINK_MORE_DEVICE = 4

        //添加子系统wizard第一步
        const val PAGE_WIZARD_STEP_ONE = 5

        //添加子系统wizard第三步
        const val PAGE_WIZARD_STEP_THREE = 6

        //升级设备
        const val PAGE_UPGRADE_DEVICE_LIST = 7

        //添加设备
        const val PAGE_BUS_ADD_DEVICE_LIST = 8

        //单个报警设备列表
        const val PAGE_SINGLE_ALARM_DEVICE_LIST = 9
    }

    // 延迟初始化，确保 deviceId 已初始化
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }

    /**
     * View type ids returned by the providers' viewType(). TYPE_CHILD_DEVICE_FOOTER has no
     * layoutType of its own; getViewType picks it for a layoutType 4 row whose lastChild is true.
     */
    private val TYPE_TITLE = 1
    private val TYPE_NORMAL_DEVICE = 2
    private val TYPE_PARENT_DEVICE = 3
    private val TYPE_CHILD_DEVICE = 4
    private val TYPE_CHILD_DEVICE_FOOTER = 5

    /**
     * finishInitialize lets the multi-type base class set up mProviderDelegate and call
     * registerItemProvider. It has to run during construction, before any row is bound, or no
     * provider can be found for a view type.
     */
    init {
        finishInitialize()
    }

    /**
     * True when some child row in data belongs to this parent (its parentDeviceInfo serial equals
     * the item's serial) and carries showTitle. The parent then hides its own mounted count
     * because that child row shows a channel header instead. A null item or null serial gives
     * false. The check compares the model's layoutType with TYPE_CHILD_DEVICE, so both must keep
     * the value 4. Footer children also have layoutType 4, so they match too.
     */
    private fun hasMountedChannelTitle(item: MultiExtDeviceItemInfo?): Boolean {
        val serialNumber = item?.extDeviceInfo?.serialNumber ?: return false
        return data.any { childItem ->
            childItem.layoutType == TYPE_CHILD_DEVICE &&
                childItem.extDeviceInfo?.parentDeviceInfo?.serialNumber == serialNumber &&
                childItem.extDeviceInfo?.showTitle == true
        }
    }

    /**
     * Only an explicit true counts; a null item, null info or null showTitle hides the channel
     * header.
     */
    private fun shouldShowChildChannelTitle(item: MultiExtDeviceItemInfo?): Boolean {
        return item?.extDeviceInfo?.showTitle == true
    }

    /**
     * One provider per view type; each provider's viewType() must match what getViewType returns,
     * or rows of that type cannot be bound.
     */
    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(TitleProvider())
            registerProvider(NormalDeviceProvider())
            registerProvider(ParentDeviceProvider())
            registerProvider(ChildDeviceProvider())
            registerProvider(LastChildDeviceProvider())
        }
    }

    /**
     * Maps the model's layoutType to a provider, so values 1 to 4 must stay equal to TYPE_TITLE
     * through TYPE_CHILD_DEVICE. A null item or any other value is drawn as a normal device row. A
     * child row marked lastChild (the last child of an integrated device) takes the footer row.
     */
    override fun getViewType(t: MultiExtDeviceItemInfo?): Int {
        return when (t?.layoutType) {
            1 -> TYPE_TITLE
            2 -> TYPE_NORMAL_DEVICE
            3 -> TYPE_PARENT_DEVICE
            4 -> if (t?.lastChild == true) TYPE_CHILD_DEVICE_FOOTER else TYPE_CHILD_DEVICE
            else -> TYPE_NORMAL_DEVICE
        }
    }

    inner class NormalDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun layout(): Int {
            return R.layout.item_dev_normal_new_layout_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_NORMAL_DEVICE
        }

        override fun convert(
            helper: BaseViewHolder,
            item: MultiExtDeviceItemInfo?,
            position: Int
        ) {
            // Binds the shared device view first; setRightContent then redraws the right-hand area
            // from rightType.
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            extDeviceInfoView?.setExtDeviceInfo(
                deviceId,
                item?.extDeviceInfo,
                item?.rightType,
                page,
                listener,
                isShowParamStatus
            )

            extDeviceInfoView?.setRightContent(item?.rightType)
            // The last row of the whole data gets the rounded bottom background and no divider.
            // setGone(id, false) hides a view and setGone(id, true) shows it, in this provider and
            // in all the others.
            if (position == data.size - 1) {
                helper.setGone(R.id.divider_view, false)
                helper.setBackgroundRes(R.id.ll_dev_normal, R.drawable.half_12_bottom_white_round_bg)
            } else {
                helper.setGone(R.id.divider_view, true)
                helper.setBackgroundRes(R.id.ll_dev_normal, R.color.white)
            }
        }
    }

    inner class ParentDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun layout(): Int {
            return R.layout.item_dev_parent_new_layout_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_PARENT_DEVICE
        }

        override fun convert(
            helper: BaseViewHolder,
            item: MultiExtDeviceItemInfo?,
            position: Int
        ) {
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            val parentShadow = helper.getView<LinearLayout>(R.id.parent_shadow)
            extDeviceInfoView?.setExtDeviceInfo(
                deviceId,
                item?.extDeviceInfo,
                item?.rightType,
                page,
                listener,
                isShowParamStatus
            )
            // Three cases decide the mounted-device header: no children, a child row already
            // showing a channel title, or the count of this parent's children that appear anywhere
            // in data.
            val childInfoList = item?.extDeviceInfo?.childList ?: emptyList()
            if (childInfoList.isEmpty()) {
                helper.setGone(R.id.linear_mounted_device, false)
                helper.setText(R.id.tv_mounted_num, "")
            } else if (hasMountedChannelTitle(item)) {
                helper.setGone(R.id.linear_mounted_device, false)
                helper.setText(R.id.tv_mounted_num, "")
            } else {
                // 统计已出现在列表中的子设备数量
                val mountedTotal = childInfoList.count { childInfo ->
                    data.firstOrNull { it.extDeviceInfo?.serialNumber == childInfo.serialNumber } != null
                }
                if (mountedTotal > 0) {
                    helper.setGone(R.id.linear_mounted_device, true)
                    helper.setText(R.id.tv_mounted_title, context.getString(R.string.ax_alarm_mount_device))
                    helper.setText(R.id.tv_mounted_num, mountedTotal.toString())

                } else {
                    helper.setGone(R.id.linear_mounted_device, false)
                    helper.setText(R.id.tv_mounted_num, "")
                }
            }

            // Only the exact string "offline" dims the header; null or any other status keeps full
            // opacity.
            val onlineStatus = item?.extDeviceInfo?.onlineStatus
            if (onlineStatus == "offline") {
                helper.setAlpha(R.id.linear_mounted_device, 0.5f)
            } else {
                helper.setAlpha(R.id.linear_mounted_device, 1.0f)
            }

            extDeviceInfoView?.setRightContent(item?.rightType)
            // Registers these views as child click targets, so clicks reach the adapter's
            // item-child click listener along with the position.
            helper.addOnClickListener(R.id.rl_right_content)
            helper.addOnClickListener(R.id.tv_refresh)

            // Same last-row rule as normal devices, applied to the parent_shadow container.
            if (position == data.size - 1) {
                helper.setBackgroundRes(R.id.parent_shadow, R.drawable.half_12_bottom_white_round_bg)
            } else {
                helper.setBackgroundRes(R.id.parent_shadow, R.color.white)
            }

            // The bottom divider is shown only when the parent has at least one child in its
            // childList.
            if (item?.extDeviceInfo?.childList.isNullOrEmpty()) {
                helper.setGone(R.id.iv_divider_bottom, false)
            } else {
                helper.setGone(R.id.iv_divider_bottom, true)
            }
            helper.setBackgroundRes(R.id.tv_mounted_title, R.color.alarm_color_FAF9FB)

        }
    }

    inner class ChildDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun layout(): Int {
            return R.layout.item_dev_child_new_layout_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_CHILD_DEVICE
        }

        override fun convert(
            helper: BaseViewHolder,
            item: MultiExtDeviceItemInfo?,
            position: Int
        ) {
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            val childFooterView = helper.getView<RelativeLayout>(R.id.multi_child_footer)
            val subChildLayout = helper.getView<LinearLayout>(R.id.sub_child_layout)
            helper.getView<View>(R.id.divider_view)
            extDeviceInfoView?.setExtDeviceInfo(
                deviceId,
                item?.extDeviceInfo,
                item?.rightType,
                page,
                listener,
                isShowParamStatus
            )
            extDeviceInfoView?.setRightContent(item?.rightType)
            helper.addOnClickListener(R.id.rl_right_content)

            // Finds this child's place in its parent's childList by serial number. If
            // parentDeviceInfo or childList is null, index falls back to 0 and size to 0, so
            // lastChild is false. If the list is empty, indexOfFirst gives -1 and size - 1 is also
            // -1, so lastChild is true. Example: three children with this one at index 2 gives
            // lastChild true.
            val index = item?.extDeviceInfo?.parentDeviceInfo?.childList?.indexOfFirst { it.serialNumber == item.extDeviceInfo?.serialNumber } ?: 0
            val size = item?.extDeviceInfo?.parentDeviceInfo?.childList?.size ?: 0

            val lastChild = (index == size - 1)
            // The in-row footer is shown only for the parent's last child, whatever getViewType
            // chose for this row.
            childFooterView?.visibility = if (lastChild) View.VISIBLE else View.GONE
            val status = item?.extDeviceInfo?.parentDeviceInfo?.onlineStatus
            val size2 = item?.extDeviceInfo?.parentDeviceInfo?.childList?.size ?: 0
            val no1 = item?.extDeviceInfo?.deviceNo
            // The styling in both branches depends only on lastChild and on whether this is the
            // final row of data. Offline and online parents get the same result: rounded bottoms
            // with no divider at the very end of the list, and a flat background with a divider
            // everywhere else.
            if (status == "offline"){
                if (lastChild && position == data.size - 1){
                    val size2 = item?.extDeviceInfo?.parentDeviceInfo?.childList?.size ?: 0
                    val no1 = item?.extDeviceInfo?.deviceNo
                    LogUtil.d("下挂子设备在最后一个 = ", "  position $position  index $index  size $size2 No: $no1")
                    helper.setGone(R.id.divider_view, false)
                    subChildLayout?.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
                    childFooterView?.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
                }else{
                    LogUtil.d("下挂子设备不在最后一个 ", "  position $position  index $index  size $size2 No: $no1")
                    helper.setGone(R.id.divider_view, true)
                    subChildLayout?.setBackgroundResource(R.color.alarm_color_FAF9FB)
                    childFooterView?.setBackgroundResource(R.color.alarm_color_FAF9FB)
                }
            }else{
                if (lastChild && position == data.size - 1){
                    val size2 = item?.extDeviceInfo?.parentDeviceInfo?.childList?.size ?: 0
                    val no1 = item?.extDeviceInfo?.deviceNo
                    LogUtil.d("下挂子设备在最后一个 = ", "  position $position  index $index  size $size2 No: $no1")
                    helper.setGone(R.id.divider_view, false)
                    subChildLayout?.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
                    childFooterView?.setBackgroundResource(R.drawable.half_12_bottom_round_bg)
                }else{
                    LogUtil.d("下挂子设备不在最后一个 ", "  position $position  index $index  size $size2 No: $no1")
                    helper.setGone(R.id.divider_view, true)
                    subChildLayout?.setBackgroundResource(R.color.alarm_color_FAF9FB)
                    childFooterView?.setBackgroundResource(R.color.alarm_color_FAF9FB)
                }
            }


            val channelNo = item?.extDeviceInfo?.channelNo
            val showTitle = item?.extDeviceInfo?.showTitle
            val childName = item?.extDeviceInfo?.name

            LogUtil.d(
                       "挂载子设备标题",
                       """convert: name $childName channelNo $channelNo showTitle $showTitle"""
            )
            // Pairs with hasMountedChannelTitle: when this child shows the channel header, its
            // parent row hides the mounted count. A null channelNo falls back to 1 in the title
            // and a null channelSize falls back to 0 in the count.
            if (shouldShowChildChannelTitle(item)) {
                helper.setGone(R.id.linear_mounted_device, true)
                helper.setText(
                    R.id.tv_mounted_title,
                    MiscUtils.appendInt(item?.extDeviceInfo?.channelNo ?: 1, context.getString(R.string.ax_alarm_channel_no))
                )
                helper.setText(R.id.tv_mounted_num, "${item?.extDeviceInfo?.channelSize ?: 0}")
            } else {
                helper.setGone(R.id.linear_mounted_device, false)
            }
        }
    }

    /**
     * Bound for layoutType 4 rows whose lastChild is true. Unlike ChildDeviceProvider, it sets no
     * right content, click targets, dividers, backgrounds or channel header; it only fills the
     * device info view.
     */
    inner class LastChildDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun layout(): Int {
            return R.layout.item_dev_child_footer_new_layout_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_CHILD_DEVICE_FOOTER
        }

        override fun convert(
            helper: BaseViewHolder,
            item: MultiExtDeviceItemInfo?,
            position: Int
        ) {
            LogUtil.d(BaseQuickAdapter.TAG, "最后一个  childFooterView1111111111")
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)

            extDeviceInfoView?.setExtDeviceInfo(
                deviceId,
                item?.extDeviceInfo,
                item?.rightType,
                page,
                listener,
                isShowParamStatus
            )

        }
    }

    /**
     * Draws section headers from categoryTitle and categoryTip; no device view or listener is
     * involved.
     */
    inner class TitleProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun layout(): Int {
            return R.layout.item_subsys_linked_more_device_title_axalarmmodule
        }

        override fun viewType(): Int {
            return TYPE_TITLE
        }

        /**
         * The parameter named data shadows the adapter's data list, so inside this method data is
         * the row item, not the list.
         */
        override fun convert(
            helper: BaseViewHolder,
            data: MultiExtDeviceItemInfo?,
            position: Int
        ) {
            // A null or empty title is written as an empty string, so a recycled view keeps no
            // text from an earlier row.
            if (data?.categoryTitle.isNullOrEmpty()) {
                helper.setText(R.id.linked_more_device_title_tv, "")
            } else {
                helper.setText(R.id.linked_more_device_title_tv, data?.categoryTitle)
            }
            // The tip view is hidden when the tip is null or empty and shown only when there is
            // text.
            if (data?.categoryTip.isNullOrEmpty()) {
                helper.setGone(R.id.linked_more_device_tip_tv, false)
                helper.setText(R.id.linked_more_device_tip_tv, "")
            } else {
                helper.setGone(R.id.linked_more_device_tip_tv, true)
                helper.setText(R.id.linked_more_device_tip_tv, data?.categoryTip)
            }
        }
    }


}
