/*
 * Implements the switch module's UI service by connecting switch screens to this app's site device
 * repository, analytics reporting and navigation. Single-device lookups find a SiteDeviceModel by
 * serial first and then by SDK serial. Results returned to the switch module are turned into
 * CloudDevice through the private dv extension. openSwitchSettings chooses one of several targets:
 * the generic detail page, the switch detail activity, an upgrade dialog, the alarm-host main page
 * or a Flutter detail page. Its fault map is keyed by serial, like the map getPortStatuses emits.
 * The remaining methods log analytics events, copy online state into the repository, show a
 * one-row action menu or write an operation log.
 */
package hik.business.os.convergence.feature.switches.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import ezpm.util6.CommonUtils2
import bj.SwitchConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.play.core.listener.b_2
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog
import app.site.transfer.ui.MenuItem2
import app.site.transfer.ui.OnItemSelectedListener2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.constant.SiteDelegateState
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.DeviceAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.DeviceCategoryUtils
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.ep.module.EntryHelper
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import app.device.qr.VersionLowDialogHelper
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.param.RequestDeviceVersionParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.switches.SwitchUiService
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.model.entity.DeviceCategory
import hik.pm.business.switches.view.SwitchDetailActivity
import io.reactivex.Observable
import tc.DeviceTransferDialogTask

@Route(path = "/proSwitch/switchUiService")
class SwitchUiServiceImpl : SwitchUiService {

    /**
     * OTAP or ISAPI
     */
    private fun SiteDeviceModel.getProtocolType(): CloudDevice.ProtocolType {
        // OTAP applies only when CommonUtils2 reports support for this model; every other device
        // gets ISAPI.
        return if (CommonUtils2.isOtapSupported(this)) CloudDevice.ProtocolType.OTAP else CloudDevice.ProtocolType.ISAPI
    }

    private fun SiteDeviceModel.getCategory(): DeviceCategory {
        // Turns the model's raw category value into the switch module's enum through
        // DeviceCategory.from.
        return DeviceCategory.from(this.deviceCategory.value)
    }

    /**
     * Admin permission here is exactly the config permission; there is no separate check.
     */
    private fun SiteDeviceModel.hasAdminPermission() = hasConfigPermission()

    private fun SiteDeviceModel.dv(): CloudDevice {
        // Arguments follow the CloudDevice constructor order. A null deviceType becomes "-", and
        // the flag after the name is true only when deviceOnlineStatus equals "0".
        return CloudDevice(
            deviceSerial, getCategory(), deviceType ?: "-",
            deviceName, deviceOnlineStatus == "0", hasAdminPermission(), deviceSdkSerial,
            getProtocolType()
        )
    }

    /**
     * Nothing to set up; every other method reads the shared singletons directly.
     */
    override fun init(context: Context?) {

    }

    override fun selectTab(state: Int) {
        // Fetches account info, passing whether SiteDelegateState treats the given state as
        // accepted.
        val lastLoginAccount = RepositoryManager.getInstance().getOblatixInfo(SiteDelegateState.isAccepted(state))
        when {
            lastLoginAccount != null -> {
                App
            }
        }
    }

    /**
     * Returns a new SwitchConfig on every call, so callers share no config instance.
     */
    override fun getSwitchConfig(): SwitchConfig {
        return SwitchConfig()
    }

    /**
     * Opens the page matching the device
     */
    override fun openSwitchSettings(
        context: Context,
        closeSelf: Boolean,
        fromSerial: String,
        siteId: String,
        delegateState: Int,
        deviceSerial: String,
        withHealthState: Boolean,
        deviceState: String,
        ip: String,
        faultType: Map<String, Int?>
    ) {
        // Looks up by platform serial, then retries with the same string as an SDK serial. If both
        // lookups miss, the run block is skipped and nothing opens.
        var siteDeviceModel =
            RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        if (siteDeviceModel == null) {
            siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfoBySdkSerial(siteId, deviceSerial)
        }
        siteDeviceModel?.run {
            when {
                // Direct-detail devices go straight to the generic detail page, whatever their
                // category or permission.
                DeviceCategoryUtils.isDirectDetailDevice(this) -> {
                    DeviceDetailActivity.launch(context, this, false, false, null, false, false)
                }

                (DeviceTypeUtils.isSwitchCategory(deviceCategory) || DeviceTypeUtils.isAxProOrHybrid(deviceSubType)) && hasConfigPermission() -> { //Switches and alarm devices
                    // Entry analytics are logged before routing, for every switch or AX device the
                    // user may configure.
                    FlurryReporter.logEvent(DeviceAnalysis.EventId.DEVICE_EVENT_1.eventId)
                    val params = mapOf(DeviceAnalysis.Key.ENTRY.key to DeviceAnalysis.Value.ENTRY_2.value)
                    FlurryReporter.logEventWithParams(DeviceAnalysis.EventId.DEVICE_EVENT_2.eventId, params)

                    // Only a switch whose status is "1" reaches the switch screen.
                    if (DeviceTypeUtils.isSwitchCategory(deviceCategory) && deviceOnlineStatus == "1") {
                        // If the calling activity already shows this same switch and asked to
                        // close itself, it just finishes. This returns to that screen instead of
                        // stacking a second copy.
                        if (closeSelf && fromSerial == deviceSerial && context is Activity) {
                            context.finish()
                        } else {
                            val intent = Intent(
                               context,
                                SwitchDetailActivity::class.java
                            )
                            intent.putExtra("KEY_DEVICE_SERIAL", deviceSerial)
                            intent.putExtra("key_topology_site", siteId)
                            // The !! throws if no installer entity is logged in, so this path
                            // requires a logged-in installer.
                            intent.putExtra(
                                "key_topology_company",
                                LoginServer.getInstance().getInstallerEntity()!!.companyId
                            )
                            intent.putExtra("KEY_SITE_DELEGATE_STATE", delegateState)
                            intent.putExtra("KEY_FROM_TOPOLOGY", true)
                            context.startActivity(intent)
                        }
                    } else if (context is FragmentActivity && DeviceTypeUtils.needsMandatoryUpgrade(this)) {
                        VersionLowDialogHelper.showVersionLowDialog(context, this)
                    } else if (DeviceTypeUtils.isAxProOrHybrid(deviceSubType) && deviceOnlineStatus == "1") { //alarm on-line
                        // An online AX Pro or hybrid alarm device opens its own main page.
                        Ax2DeviceHelper.goToAxProMain(context, this)
                    }else {
                        // Everything else in this group, such as an offline AX device with no
                        // upgrade needed, falls back to the generic detail page.
                        DeviceDetailActivity.launch(context, this, false, false, null, false, false)
                    }
                }

                else -> {
                    // A devops device without fresh health state shows a toast and opens nothing.
                    if (!withHealthState && isDevops()) {
                        CommonUtils2.showToast(
                            context,
                            context.getString(R.string.kOSCVGStateNotLatestTip)
                        )
                    } else {
                        // Collects the device fields for the Flutter detail page, either from the
                        // caller's health JSON or from the local model.
                        val deviceState1 = HashMap<String, Any>()
                        // flutter to detail

                        if (withHealthState) {
                            try {
                                // deviceState must be an object whose "data" array holds
                                // per-device objects. Every entry whose "serial" matches is
                                // merged, and a later match overwrites earlier keys. For example,
                                // {"data":[{"serial":"A1","healthyStatus":true}]} with serial A1
                                // puts healthyStatus=true.
                                val data = JSON.parseObject(deviceState)
                                val dataArray = data.get("data") as JSONArray
                                for (i in dataArray.indices) {
                                    val json = dataArray[i] as JSONObject
                                    val serial = json.get("serial") as String
                                    if (serial == deviceSerial) deviceState1.putAll(json.toMap())
                                }
                            } catch (e: Exception) {
                                // Any parse or cast failure is only printed. The map then carries
                                // just the fields added after this block.
                                e.printStackTrace()
                            }
                        } else {
                            // Without health data, the page gets healthyStatus false plus the
                            // model's own fields. A null version or model becomes an empty string.
                            deviceState1["healthyStatus"] = false
                            deviceState1["name"] = this.deviceName
                            deviceState1["serial"] = this.deviceSerial
                            deviceState1["version"] = this.deviceVersion ?: ""
                            deviceState1["model"] = this.deviceType ?: ""
                            // toInt throws NumberFormatException if the status string is not
                            // numeric.
                            deviceState1["networkStatus"] = this.deviceOnlineStatus.toInt()
                            deviceState1["previewPermission"] = this.hasPreviewPermission()
                            deviceState1["configPermission"] = this.hasConfigPermission()
                            // Playback permission is sent as 1 or 0, while preview and config stay
                            // Boolean.
                            deviceState1["playbackPermission"] =
                                if (this.hasPlaybackPermission()) 1 else 0
                            deviceState1["supportIsapi"] = this.supportIsapi
                            deviceState1["deviceVersion"] = this.deviceVersion ?: ""
                            deviceState1["accessType"] = this.accessType
                            deviceState1["deviceCategory"] = this.deviceCategory.value
                        }

                        // These four fields are added in both branches. faultType falls back to 0
                        // when the serial is absent or maps to null.
                        deviceState1["source"] = this.source
                        deviceState1["siteId"] = this.siteId
                        deviceState1["delegateState"] = delegateState
                        deviceState1["faultType"] = faultType[deviceSerial] ?: 0

                        val map = HashMap<String, Any>()
                        map["healthStatus"] = deviceState1
                        // devops mirrors healthyStatus only when that value is a Boolean and is
                        // false otherwise. A failed parse therefore yields false.
                        map["devops"] = deviceState1["healthyStatus"] as? Boolean ?: false
                        map["ip"] = ip
                        // Opens the Flutter route by name, with the health map and ip as
                        // arguments.
                        EntryHelper.epFrameEntry.openFlutterPage(context,
                            "hm_device_detail_page", map
                        )
                    }
                }
            }
        }
    }

    /**
     * Pop up the extended menu and provide "Device Details"
     */
    override fun showActionMenu(context: Context, v: View, clickListeners: List<() -> Unit>) {
        DropPopMenu(context)
            .apply {
                // The single row has id 0, so only clickListeners[0] can ever run. Callers must
                // pass at least one listener or a tap will throw.
                setMenuItems(listOf(MenuItem2(0, context.getString(R.string.kOSCVGDeviceInformation))))
                // The picked row runs the caller's action of the same index (the row's id); the menu
                // dismisses itself (DropPopMenuItemClickListener).
                callback = OnItemSelectedListener2 { _, item -> clickListeners[item.id]() }
                // Anchors the bubble below v and lets it flip above when space requires, over a
                // transparent backdrop.
                setPosition(BubbleDialog.Position.BOTTOM)
                autoPosition(Auto.UP_AND_DOWN)
                setClickedView(v)
                setTransParentBackground()
                show()
            }
    }

    /**
     * Jump to the device details page based on Serial No.
     */
    override fun openDetail(
        context: SwitchDetailActivity,
        siteId: String,
        deviceSerial: String
    ) {
        // Uses the same two-step lookup as openSwitchSettings but skips its routing. A hit opens
        // the generic detail page; a miss does nothing.
        var siteDeviceModel =
            RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        if (siteDeviceModel == null) {
            siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfoBySdkSerial(siteId, deviceSerial)
        }
        siteDeviceModel?.run {
            DeviceDetailActivity.launch(context, this, false, false, null, false, false)
        }
    }

    /**
     * Find Cloud Devices Based on Serial No.
     */
    override fun findCloudDevice(siteId: String, deviceSerial: String): CloudDevice? {
        // Same serial-then-SDK-serial lookup, written as an elvis chain. Returns null when neither
        // matches.
        val findSiteDevice =
            RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
                ?: RepositoryManager.getInstance().getSiteDeviceInfoBySdkSerial(siteId, deviceSerial)
        return findSiteDevice?.dv()

    }

    /**
     * All cloud devices of the site
     */
    override fun getCloudDevices(siteId: String): List<CloudDevice> {
        // A null repository list yields an empty list; otherwise devices keep the repository's
        // order.
        val siteDeviceListInfo = RepositoryManager.getInstance().getSiteDeviceListInfo(siteId)
        return siteDeviceListInfo?.map { it.dv() } ?: emptyList()
    }

    /**
     * Synchronize server device status to local data
     */
    override fun notifyDeviceChanged(
        siteId: String,
        deviceSerial: String,
        isOnline: Boolean
    ) {
        var siteDeviceModel =
            RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        if (siteDeviceModel == null) {
            siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfoBySdkSerial(siteId, deviceSerial)
        }
        // Only a real change writes the status and flags the site for update, so a repeated
        // notification leaves the flag untouched. For example, isOnline=true with status "0" sets
        // "1", while status "1" does nothing. Any status other than "0", including "1", becomes
        // "0" when offline.
        siteDeviceModel?.run {
            when {
                isOnline && deviceOnlineStatus != "1" -> {
                    deviceOnlineStatus = "1"
                    RepositoryManager.getInstance().setIsUpdateSite(true)
                }
                !isOnline && deviceOnlineStatus != "0" -> {
                    deviceOnlineStatus = "0"
                    RepositoryManager.getInstance().setIsUpdateSite(true)
                }
                else -> {
                }
            }
        }
    }

    override fun refreshDevices() {
        // Only logs the refresh event; no device data is reloaded here.
        FlurryReporter.logEvent(
            DeviceAnalysis.EventId.SWITCH_EVENT_7
                .eventId)
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun releaseResources() {
    }


    /**
     * Each emitted device list is mapped to the Boolean result by DeviceTransferDialogTask(10).
     * The cast lets that mapper accept the list as Any?.
     */
    override fun checkSupport(siteId: String): Observable<Boolean> {
        // The site's device list (SiteDeviceRepository.fetchDeviceList: the site list, or the HCB
        // system list for an HCB site); TopologyViewModel only subscribes to refresh it.
        return (SiteDeviceRepository.getInstance().fetchDeviceList(siteId) as Observable<Any?>).map(DeviceTransferDialogTask(10))
    }

    override fun saveSwitchInfo(siteId: String, operationObject: String, errorCode: String, supportSwitch: Boolean) {
        b_2.h()

        // If the site is not in the repository, no log is written. supportSwitch becomes the
        // result field as 1 or 0.
        RepositoryManager.getInstance().getSiteDataById(siteId)?.run {
            // The repository's operation-log upload (addLog2: site, name, object, type, result,
            // error code, device serial); this log names no device serial.
            SiteDeviceRepository.getInstance().addLog2(
                siteId,
                siteName, operationObject, 130.toString(),
                (if (supportSwitch) 1 else 0),
                errorCode, null
            )
        }
    }

    /**
     * Duplicate serials keep the last faultType, and a null results list gives an empty map.
     */
    override fun getPortStatuses(siteId: String): Observable<Map<String, Int>> {
        // The search parameter targets this site with searchType set to 1.
        val param = RequestDeviceVersionParam().apply {
            searchType = 1
            this.siteId = siteId
        }

        // The site's fault types by device serial (openSwitchSettings looks its faultType map up by
        // serial; the R8 mapper e_2(7) stood here): a failed reply throws, as the other unwraps do.
        return CloudRetrofitClient.getInstance().api.deviceVersionFaultSearch(param).map { bean ->
            BaseObjectBeanUtil.unwrap(bean).results.orEmpty().associate { it.deviceSerial to it.faultType }
        }
    }

    /**
     * extended mode status
     */
    override fun setBusy(isBusy: Boolean) {
        // Only the OPERATE value differs between on and off; both cases log the same event id.
        val params = if (isBusy)
            mapOf(DeviceAnalysis.Key.OPERATE.key to DeviceAnalysis.Value.SWITCH_EXTEND_MODE_ON.value)
         else
            mapOf(DeviceAnalysis.Key.OPERATE.key to DeviceAnalysis.Value.SWITCH_EXTEND_MODE_OFF.value)

        // Reports the mode change only; no switch state is stored here.
        FlurryReporter.logEventWithParams(
            DeviceAnalysis.EventId.SWITCH_EVENT_8
                .eventId,
            params
        )
    }

}
