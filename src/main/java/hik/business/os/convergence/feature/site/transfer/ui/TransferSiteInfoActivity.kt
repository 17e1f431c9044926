package hik.business.os.convergence.feature.site.transfer.ui

import app.ui.BasePresenter2
import ezpm.factory.DispatchFunction0
import ezpm.onehikid.ViewClickDispatcher
import ezpm.permission.PermissionItemClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.CommonItem
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel

/**
 * 转移设备 站点信息
 *
 * One site of the transfer (a tenant or a shard). SiteTransferClickListener opens it for result
 * (request 100) from SiteMyDeviceActivity or SiteMyOrOtherActivity, after setting the statics
 * below in place of intent extras. Its four permission rows each open the per-device sheet of
 * their permission (DevicePermissionSetFragment).
 */
class TransferSiteInfoActivity : BaseMvpActivity<BasePresenter2<*>>() {

    companion object {
        /**
         * Always true from SiteMyDeviceActivity; SiteMyOrOtherActivity.showMyDevices from the
         * other list. DevicePermissionSetFragment shows a row's left image disabled while it is set.
         */
        @JvmField
        var isTenantMode: Boolean = false

        /**
         * The clicked row's model: the instance in the starter's list.
         */
        @JvmField
        var pendingSiteModel: PrepareSiteBaseViewModel? = null

        /**
         * A deep copy of pendingSiteModel, made by the starter.
         */
        @JvmField
        var siteModel: PrepareSiteBaseViewModel? = null

        /**
         * Written from its one caller, CommonItem.onTouchEvent, which has just flipped the touched
         * part of a permission row (0 left image, 1 switch, 2 right image). The left image is the
         * row's all-devices check (DevicePermissionSetFragment draws it selected while any device
         * has the permission): its new state is applied to that permission of every device of the
         * site, and the icon and the screen's device list follow as the sheet's OK sets them. A
         * switch or right image touch goes on to the row's own click, which opens the sheet.
         */
        @JvmStatic
        fun updatePermissionItem(index: Int, item: CommonItem, permissionType: DevicePermissionType) {
            if (index != 0) {
                return
            }
            val model = siteModel ?: return
            val select = item.leftImageView.isSelected
            for (device in model.devices) {
                for (detail in device.details) {
                    // As on the sheet's OK, a device without a detail for this permission keeps none.
                    if (detail.permission == permissionType.type) {
                        detail.isSelect = select
                    }
                }
            }
            item.setLeftImg(if (select) R.drawable.multi_select_s else R.drawable.ic_common_multi_select_n)
            if (isTenantMode) {
                item.setLeftImg(R.drawable.multi_select_disable)
            }
            val activity = item.context as TransferSiteInfoActivity
            activity.detailDevices.clear()
            activity.detailDevices.addAll(model.devices)
        }
    }

    lateinit var mDeviceConfigPermission: CommonItem
    lateinit var mDevicePreviewPermission: CommonItem
    lateinit var mDevicePlaybackPermission: CommonItem
    lateinit var mDeviceAreasPermission: CommonItem

    /**
     * The devices as the permission sheet last left them: DevicePermissionSetFragment replaces
     * the content on OK.
     */
    val detailDevices = ArrayList<DeviceViewModel>()

    /**
     * Display name of the shown time zone; TransferSiteInfoCallback kind 0 opens the time zone
     * picker at the zone of this name.
     */
    var mTimeZoneText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_site_info
    }

    override fun initView() {
        mDeviceConfigPermission = findViewById(R.id.device_config_permission_item)
        mDevicePreviewPermission = findViewById(R.id.device_preview_permission_item)
        mDevicePlaybackPermission = findViewById(R.id.device_playback_permission_item)
        mDeviceAreasPermission = findViewById(R.id.device_areas_permission_item)

        // kind 22 pairs each row with its permission type
        @Suppress("UNCHECKED_CAST")
        val permissionItems = DispatchFunction0(this, 22).invoke() as Array<Pair<CommonItem, DevicePermissionType>>
        for ((item, type) in permissionItems) {
            // touches on the row's left image, switch or right image (CommonItem.onTouchEvent)
            item.setCommonItemClickListener(PermissionItemClickListener(item, type))
            // a tap on the row opens the sheet of this permission (ViewClickDispatcher kind 4)
            item.setOnClickListener(ViewClickDispatcher(this, 4, type, item))
        }
    }
}
