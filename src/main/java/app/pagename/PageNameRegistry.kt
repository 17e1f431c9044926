/*
 * Maps pages to string names and names to numeric page ids. getPageName turns an activity into a
 * name through activityPageNames, and pageIds turns a name into an id. fragmentPageNames holds
 * fragment names, which getPageName does not consult.
 */
package app.pagename

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.functiondocs.activity.DeviceResetPasswordActivity
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageFragment
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.common.os.scanqrcode.view.QrScanActivity

object PageNameRegistry {

    var pageList: List<*> = emptyList<Any>()
    var registered: Boolean = false

    // 页面名 -> 页面 id
    val pageIds = mapOf(
        "site"                            to 0,
        "SiteDeviceListFragment"          to 1,
        "EventRuleManageFragment"         to 2,
        "LinkRuleManagerFragment"         to 3,
        "RemoteConfigActivity"            to 4,
        "co_branding_page"                to 5,
        "DeviceResetPasswordActivity"     to 6,
        "ScanAddDeviceActivity"           to 7,
        "DeviceBatchConfigActivity"       to 8,
        "alarm_host_batch_config_main"    to 9,
        "ArmingGroupListActivity"         to 10,
        "ManualAddDeviceActivity"         to 7,
        "hm_index_page"                   to 11,
        "QrScanActivity"                  to 7,
        "lan_device_list"                 to 0,
    )

    /**
     * CloudStorageFragment is named here but has no key in pageIds, so an id lookup on its name
     * finds nothing.
     */
    val fragmentPageNames: Map<Class<*>, String> = mapOf(
        LinkRuleManagerFragment::class.java    to "LinkRuleManagerFragment",
        CloudStorageFragment::class.java       to "CloudStorageFragment",
    )

    /**
     * ScanAddDeviceActivity, ManualAddDeviceActivity and QrScanActivity all map to id 7 in
     * pageIds, and "site" and "lan_device_list" share 0. An id therefore cannot tell which of
     * those pages was open.
     */
    val activityPageNames: Map<Class<*>, String> = mapOf(
        ScanAddDeviceActivity::class.java      to "ScanAddDeviceActivity",
        DeviceBatchConfigActivity::class.java  to "DeviceBatchConfigActivity",
        RemoteConfigActivity::class.java       to "RemoteConfigActivity",
        ArmingGroupListActivity::class.java    to "ArmingGroupListActivity",
        DeviceResetPasswordActivity::class.java to "DeviceResetPasswordActivity",
        ManualAddDeviceActivity::class.java    to "ManualAddDeviceActivity",
        QrScanActivity::class.java             to "QrScanActivity",
    )

    /**
     * This is an exact runtime-class lookup: any unlisted activity, including a subclass, gives
     * "unknown", which has no entry in pageIds. Unlike resolvePageName, this never returns null.
     */
    fun getPageName(activity: FragmentActivity): String {
        return activityPageNames[activity::class.java] ?: "unknown"
    }

}
