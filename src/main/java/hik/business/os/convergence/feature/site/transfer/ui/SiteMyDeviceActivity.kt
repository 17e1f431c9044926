package hik.business.os.convergence.feature.site.transfer.ui

/**
 * 转移设备 我的设备
 *
 * Written from its callers: DeviceListActivity starts it for request 11 when the transfer shows
 * my devices (extras select_device_list / KEY_FROM_HC_GUIDE / hcType / ADD_DEVICE_FAIL_REASON, read
 * by nothing here); SiteMyDeviceAdapter's rows (SiteTransferClickListener mode 0,
 * MyDeviceClickListener) read `items`, the statics `flag` / `initMarker` and call
 * `onSelectionChanged`, and open TransferSiteInfoActivity for request 100. It is
 * SiteMyOrOtherActivity in its my-devices mode: the tenants of a copy of the transfer model, a
 * select-all icon, Complete publishes the copy back, Back discards it.
 */
class SiteMyDeviceActivity : SiteMyOrOtherActivity(myDevicesOnly = true) {

    companion object {
        /** Read by SiteTransferClickListener before it opens TransferSiteInfoActivity; no file sets it. */
        @JvmField
        var flag: Boolean = false

        /** Read by DialogDismissListener kinds 4 / 5 (a class-initialisation read only). */
        @JvmField
        var initMarker: Int = 0
    }
}
