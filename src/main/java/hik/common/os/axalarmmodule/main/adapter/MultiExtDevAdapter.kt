/*
 * Binds a list of device rows for an alarm panel into a RecyclerView with five row kinds: a
 * section title, a plain device, a parent (extension) device, a mounted child device and a child
 * footer. getViewType maps each item's layoutType to a view type, and the provider registered for
 * that type inflates its layout and fills it in convert. Every device row hands its ExtDeviceInfo,
 * rightType, page and listener to ExtDeviceInfoView. Parent and child rows also scan the whole
 * adapter data to decide whether a mounted-device header is shown. The page value switches a few
 * behaviours: subsystem names on the receiver picker, and the refresh button on the device list.
 */
package hik.common.os.axalarmmodule.main.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.lihang.ShadowLayout

import com.chad.library.adapter.base.provider.BaseItemProvider

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView

/**
 * Passes 0 as the base layout id because each registered provider supplies its own layout. The
 * list is shared with the base adapter, so the providers' data scans see the same items.
 */
class MultiExtDevAdapter(
    val context: Context, val list: MutableList<MultiExtDeviceItemInfo>,
    val page : Int,
    private val deviceId: DeviceId,
    val listener: ExtDeviceInfoView.ExtDeviceInfoClickListener? = null,
    val isShowParamStatus: Boolean? = false
) : MultipleItemRvAdapter<MultiExtDeviceItemInfo, BaseViewHolder>(0, list) {

    /**
     * Resolved once, on first bind of a parent row, from the registry entry for this device's
     * serial; it only feeds the low-power icon state.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Computes the subsystem text at most once per item and stores it on the item's ExtDeviceInfo,
     * so rebinding a recycled row reuses it. A null item or null extDeviceInfo does nothing. The
     * resolver joins the linked subsystems with " | ".
     */
    private fun fillSubSystemName(item: MultiExtDeviceItemInfo?) {
        val extInfo = item?.extDeviceInfo ?: return
        if (extInfo.subSystemName == null) {
            extInfo.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                deviceId.kmpDeviceId,
                extInfo.linkageAllSubSystem,
                extInfo.linkageSubSystems,
                context,
                " | "
            )
        }
    }

    /**
     * 检查数据中是否已有该设备的子设备显示了通道标题。
     * 用于判断是否需要显示“已挂载设备”标题栏。
     */
    private fun hasMountedChannelTitle(item: MultiExtDeviceItemInfo?): Boolean {
        // A null item, info or serial returns false. Otherwise every adapter item is checked, so
        // each parent bind costs one pass over the data.
        item?.extDeviceInfo?.serialNumber?.let { serialNumber ->
            data.forEach { mountedItem ->
                val mountedInfo = mountedItem.extDeviceInfo
                // True only for a normal child row (layoutType 4) whose parent serial matches and
                // which already shows its own channel title. The parent then hides its mounted
                // header so the heading is not shown twice.
                if (mountedItem.layoutType == TYPE_CHILD_DEVICE &&
                    mountedInfo?.parentDeviceInfo?.serialNumber == serialNumber &&
                    mountedInfo?.showTitle == true
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun shouldShowChildChannelTitle(item: MultiExtDeviceItemInfo?): Boolean {
        // Null item or null showTitle counts as false.
        return item?.extDeviceInfo?.showTitle == true
    }

    /**
     * These must be declared above the init block. Property initializers run in order, so the
     * providers registered from finishInitialize read real values from viewType() instead of 0.
     */
    private val TYPE_TITLE = 1
    private val TYPE_NORMAL_DEVICE = 2
    private val TYPE_PARENT_DEVICE = 3
    private val TYPE_CHILD_DEVICE = 4
    private val TYPE_CHILD_DEVICE_FOOTER = 5

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Registration goes through mProviderDelegate in registerItemProvider, so this call has to run
     * once when the adapter is built, before any row is bound.
     */
    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(TitleProvider())//标题
        mProviderDelegate.registerProvider(NormalDeviceProvider())//正常设备
        mProviderDelegate.registerProvider(ParentDeviceProvider())//扩展设备层级
        mProviderDelegate.registerProvider(ChildDeviceProvider())//IPC设备层级
        mProviderDelegate.registerProvider(LastChildDeviceProvider())//IPC底部层级
    }

    /**
     * Only layoutType values 1 to 4 get their own layout; a null item or any other value falls
     * back to the normal device row. A child row marked lastChild (the last child of an integrated
     * device, "IPC底部层级") takes the footer row.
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

    inner class TitleProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun viewType(): Int { return TYPE_TITLE }

        override fun layout(): Int { return R.layout.item_subsys_linked_more_device_title_axalarmmodule }

        /**
         * Both fields are rewritten on every bind, including to empty text, because a recycled
         * holder would otherwise keep a previous row's title or tip.
         */
        override fun convert(helper: BaseViewHolder, data: MultiExtDeviceItemInfo?, position: Int) {
            when {
                !data?.categoryTitle.isNullOrEmpty() -> {
                    helper.setText(R.id.linked_more_device_title_tv,
                        data?.categoryTitle)
                }
                else -> {
                    helper.setText(R.id.linked_more_device_title_tv, "")
                }
            }
            when {
                !data?.categoryTip.isNullOrEmpty() -> {
                    // In this view holder, setGone(id, true) makes the view visible and false
                    // makes it GONE, so the tip shows only when categoryTip has text.
                    helper.setGone(R.id.linked_more_device_tip_tv, true)
                    helper.setText(R.id.linked_more_device_tip_tv,
                        data?.categoryTip)
                }
                else -> {
                    helper.setGone(R.id.linked_more_device_tip_tv, false)
                    helper.setText(R.id.linked_more_device_tip_tv, "")
                }
            }
        }

    }

    inner class NormalDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun viewType(): Int {
            return TYPE_NORMAL_DEVICE
        }

        override fun layout(): Int {
            return R.layout.item_dev_normal_layout_axalarmmodule
        }

        /**
         * Binds one ungrouped device; the right-side area reports taps through the adapter's
         * child-click listener.
         */
        override fun convert(helper: BaseViewHolder, item: MultiExtDeviceItemInfo?, position: Int) {
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            val iFlag = page
            // Only on the receiver picker is the subsystem name filled into the model before the
            // view reads it.
            if (iFlag == PAGE_SELECT_RECEIVER) {
                fillSubSystemName(item)
                extDeviceInfoView?.setRightContent(item?.rightType)
            }

            extDeviceInfoView?.setExtDeviceInfo(deviceId.deviceSerial,
                item?.extDeviceInfo, item?.rightType, page, listener, isShowParamStatus)

            extDeviceInfoView?.setRightContent(item?.rightType)
            helper.addOnClickListener(R.id.rl_right_content)
        }

    }

    /**
     * Binds an extension device that may have mounted children listed below it.
     */
    inner class ParentDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun viewType(): Int { return TYPE_PARENT_DEVICE }

        override fun layout(): Int { return R.layout.item_dev_parent_layout_axalarmmodule }

        override fun convert(helper: BaseViewHolder, item: MultiExtDeviceItemInfo?, position: Int) {
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            extDeviceInfoView?.setExtDeviceInfo(deviceId.deviceSerial, item?.extDeviceInfo, item?.rightType,
                page, listener, isShowParamStatus)
            // An onlineStatus of exactly "offline" dims the mounted header to half opacity; any
            // other value, including null, shows it fully opaque.
            var isDevOfflineStatus = (item?.extDeviceInfo?.onlineStatus)=="offline"
            if (isDevOfflineStatus) {
                helper.setAlpha(R.id.linear_mounted_device,0.5f)
            } else {
                helper.setAlpha(R.id.linear_mounted_device,1f)
            }

            var showMount = false
            // 挂载设备
            val mountChildList = item?.extDeviceInfo?.childList ?: emptyList()
            // No children means no header and an empty count. The count is cleared explicitly
            // because holders are reused.
            if (mountChildList.isEmpty()) {
                helper.setGone(R.id.linear_mounted_device, false)
                helper.setText(R.id.tv_mounted_num, "")
            } else {
                if (!hasMountedChannelTitle(item)) {
                    // Counts only children whose serial appears somewhere in the adapter data. For
                    // example, with childList of three and two of them present as rows, the header
                    // shows 2. With none present, showMount stays false and the header is hidden.
                    val mountedChildCount = mountChildList.count { mount ->
                        data.firstOrNull { it.extDeviceInfo?.serialNumber == mount.serialNumber } != null
                    }
                    showMount = mountedChildCount > 0
                    helper.setGone(R.id.linear_mounted_device, showMount)
                    if (showMount) {
                        helper.setText(R.id.tv_mounted_title, context.getString(R.string.ax_alarm_mount_device))
                        helper.setText(R.id.tv_mounted_num, mountedChildCount.toString())
                    } else {
                        helper.setText(R.id.tv_mounted_num, "")
                    }
                } else {
                    helper.setGone(R.id.linear_mounted_device, false)
                    helper.setText(R.id.tv_mounted_num, "")
                }
            }
            //标识当前是否为低功耗模式
            helper.getView<ImageView>(R.id.iv_mounted_device)?.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
            //标识支持子设备且不是设备列表页面
            if (item?.extDeviceInfo?.supportAddChild == true && page != PAGE_DEVICE_LIST) {
            }

            // Bound after the mounted header so both this and the refresh click are attached on
            // every bind.
            extDeviceInfoView?.setRightContent(item?.rightType)
            helper.addOnClickListener(R.id.rl_right_content)


            //标识IPC设备且显示刷新按钮
            if (item?.extDeviceInfo?.devType == ExtDevType.IPC && item.extDeviceInfo?.supportAddChild == true && item.extDeviceInfo?.addChild == true && page == PAGE_DEVICE_LIST) {
                helper.setGone(R.id.tv_refresh, true)
                helper.addOnClickListener(R.id.tv_refresh)
            } else {
                helper.setGone(R.id.tv_refresh, false)
            }
            // Margins are reset on both branches because the holder may come from a row with the
            // other spacing.
            var mParentShadow = helper.getView<ShadowLayout>(R.id.parent_shadow)

            //有子设备且显示挂载标题时，仅保留顶部间距
            if (item?.extDeviceInfo?.childList?.isNotEmpty() == true && showMount) {
                //获取ShadowLayout的layoutParams
                var layoutParams = mParentShadow?.layoutParams
                // Margins change only when the params are RecyclerView.LayoutParams. Assigning
                // them back is what makes the new margins take effect.
                if(layoutParams is RecyclerView.LayoutParams){
                    layoutParams.setMargins(0, Util.dip2px(context, 4f), 0, 0)
                    mParentShadow?.layoutParams = layoutParams
                }
                mParentShadow?.h(Util.dip2px(context, 8f),
                    Util.dip2px(context, 8f), 0, 0)
            } else {
                //上下均保留间距
                var layoutParams = mParentShadow?.layoutParams
                // A standalone parent card keeps 4 dp above and below.
                if(layoutParams is RecyclerView.LayoutParams){
                    layoutParams.setMargins(0, Util.dip2px(context, 4f), 0, Util.dip2px(context, 4f))
                    mParentShadow?.layoutParams = layoutParams
                }
                mParentShadow?.h(Util.dip2px(context, 8f),
                    Util.dip2px(context, 8f), Util.dip2px(context, 8f), Util.dip2px(context, 8f))
            }
        }

    }

    inner class ChildDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun viewType(): Int { return TYPE_CHILD_DEVICE }

        override fun layout(): Int { return R.layout.item_dev_child_layout_axalarmmodule }

        /**
         * Binds a mounted child that is not marked lastChild; such rows still have their own
         * footer view.
         */
        override fun convert(helper: BaseViewHolder, item: MultiExtDeviceItemInfo?, position: Int) {
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            val frameBottomLayout = helper.getView<FrameLayout>(R.id.multi_child_footer)
            var isItemOffline = (item?.extDeviceInfo?.onlineStatus)=="offline"
            // Offline children use the offline colour and drawable for both the row and its
            // footer; any other status uses the online pair.
            if (isItemOffline) {
                helper.setBackgroundRes(R.id.child_device_bg, R.color.alarm_color_fefefe)
                helper.setBackgroundRes(R.id.multi_child_footer, R.drawable.shape_fefefe_bg_corner8)
            } else {
                helper.setBackgroundRes(R.id.child_device_bg, R.color.alarm_color_FAF9FB)
                helper.setBackgroundRes(R.id.multi_child_footer, R.drawable.shape_faf9fb_bg_corner8)
            }
            extDeviceInfoView?.setExtDeviceInfo(deviceId.deviceSerial, item?.extDeviceInfo, item?.rightType,
                page, listener, isShowParamStatus)

            extDeviceInfoView?.setRightContent(item?.rightType)
            helper.addOnClickListener(R.id.rl_right_content)
            //获取该子设备在父设备子设备列表中的索引
            var index1 = item?.extDeviceInfo?.parentDeviceInfo?.childList?.indexOf(item.extDeviceInfo)
            // The footer shows only for the last child. For a childList of three, the index must
            // be 2 (size 3 minus 1). A null parent or list yields a null index against -1 and
            // stays hidden. An empty list gives -1 against -1 and shows the footer.
            if (frameBottomLayout != null) {
                var question1 = (item?.extDeviceInfo?.parentDeviceInfo?.childList?.size ?: 0) - 1
                //索引为最后一个时才显示底部
                frameBottomLayout.visibility = if(index1 == question1) View.VISIBLE else View.GONE
            }
            LogUtil.d("挂载子设备标题", "convert: name ${item?.extDeviceInfo?.name} channelNo ${item?.extDeviceInfo?.channelNo} showTitle ${item?.extDeviceInfo?.showTitle}")
            // When set, the child carries the channel heading itself: the channel label plus
            // channelNo (1 if null) and channelSize (0 if null) as the count.
            if (shouldShowChildChannelTitle(item)) {
                helper.setGone(R.id.linear_mounted_device, true)
                helper.setText(R.id.tv_mounted_title, context.getString(R.string.ax_alarm_channel_no) + (item?.extDeviceInfo?.channelNo ?: 1))
                helper.setText(R.id.tv_mounted_num, (item?.extDeviceInfo?.channelSize ?: 0).toString())
            } else {
                helper.setGone(R.id.linear_mounted_device, false)
            }
        }

    }

    inner class LastChildDeviceProvider : BaseItemProvider<MultiExtDeviceItemInfo, BaseViewHolder>() {
        override fun viewType(): Int { return TYPE_CHILD_DEVICE_FOOTER }

        override fun layout(): Int { return R.layout.item_dev_child_footer_layout_axalarmmodule }

        /**
         * The footer variant only binds the info view; no right-side content or click listener is
         * attached here.
         */
        override fun convert(helper: BaseViewHolder, item: MultiExtDeviceItemInfo?, position: Int) {
            val extDeviceInfoView = helper.getView<ExtDeviceInfoView>(R.id.ext_device_info_view)
            extDeviceInfoView?.setExtDeviceInfo(deviceId.deviceSerial, item?.extDeviceInfo, item?.rightType,
                page, listener, isShowParamStatus)
        }
    }

    /**
     * Values for the page argument. In this adapter only PAGE_DEVICE_LIST and PAGE_SELECT_RECEIVER
     * change binding directly; every value is also forwarded to ExtDeviceInfoView.
     */
    companion object {
        const val PAGE_DEVICE_LIST = 1
        const val PAGE_SELECT_RECEIVER = 2
        const val PAGE_SUBSYS_LINKED_DEVICE = 3
        const val PAGE_SUBSYS_LINK_MORE_DEVICE = 4
        const val PAGE_WIZARD_STEP_ONE = 5
        const val PAGE_WIZARD_STEP_THREE = 6
        const val PAGE_BUS_ADD_DEVICE_LIST = 8
        const val PAGE_SINGLE_ALARM_DEVICE_LIST = 9
        const val PAGE_REGISTER_MODE = 10
    }

}
