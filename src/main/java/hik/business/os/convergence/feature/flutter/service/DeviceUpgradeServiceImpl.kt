/*
 * Connects device-upgrade requests from Flutter to the native upgrade flow. startUpgrade stores
 * the Dart request in pendingUpgrades and merges cached UpgradeInfoStore data into the
 * repository's device model. It then opens DeviceUpgradeActivity directly, or first goes through a
 * pin-code branch, a manufacturer task, or a confirmation dialog. reportUpgradeProgress writes
 * pushed status into UpgradeInfoStore and the DeviceDataManager model, which startUpgrade reads
 * later. getUpgradeInfo answers only for serials that startUpgrade has stored, and
 * registerUpgradeListener keeps per-site serial lists in UpgradeCache and re-registers one
 * DeviceServer callback per site.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.analytics.SiteHandoverAnalytics
import app.util4.DeviceConfigCache
import ezpm.devicesetup.DeviceTaskHandler
import app.device.server.DeviceServer
import app.device.server.ResultCallback
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.PositiveClickListener
import ezpm.exec.UpgradeInfoStore
import app.torvarex.AppHelper
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import ezpm.util6.GsonUtils
import app.log.Logger2
import callback.registry.DeviceUpgradeCacheUpdater
import callback.registry.UpgradeCache
import app.ui.DialogHelper
import app.flutter.callbacks.EmptyHolder
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.DeviceUpgradeForDart
import hik.business.os.convergence.model.bean.DeviceUpgradeInfo
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.pro_flutter.arouter.DeviceUpgradeService
import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlin.jvm.internal.Ref

/**
 * 描述：设备升级
 */
@Route(path = "/flutter/DeviceUpgradeService")
class DeviceUpgradeServiceImpl : DeviceUpgradeService {
    /**
     * Requests from startUpgrade, keyed by device serial. A new request for the same serial
     * replaces the old one, and nothing here removes entries, so getUpgradeInfo can answer for any
     * serial seen earlier.
     */
    @JvmField
    val pendingUpgrades = LinkedHashMap<String?, DeviceUpgradeForDart?>()
    @JvmField
    val lengthFilter = InputFilter.LengthFilter(16)
    override fun init(context: Context) {}
    override fun getUpgradeInfo(arguments: Any): Map<String, Any>? {
        // Any argument that is not a String becomes an empty id, and an empty id always yields
        // null.
        val deviceId = if (arguments is String) arguments.toString() else ""
        // Returns null unless startUpgrade has stored a request for this serial.
        return if (pendingUpgrades[deviceId] != null && !TextUtils.isEmpty(deviceId)) {
            // 在升级状态缓存中查找该设备
            var upgradeModel: DeviceUpgradeModel? = null
            // The first queue model with a matching serial wins; if none matches, the result is
            // null even though a request is stored.
            for (model in UpgradeCache.pendingQueue as List<DeviceUpgradeModel>) {
                if (deviceId == model.deviceSerial) {
                    upgradeModel = model
                    break
                }
            }
            if (upgradeModel == null) {
                return null
            }
            // Combines the stored Dart request with the queue model's status code into the map
            // returned to Dart.
            DeviceUpgradeForDart.toMap(
                pendingUpgrades[deviceId],
                upgradeModel.statueType.status
            ) as Map<String, Any>?
        } else null
    }

    override fun startUpgrade(arguments: Any) {
        // Arguments that are not a map are ignored, and nothing is stored or shown.
        if (arguments is Map<*, *>) {
            val argsNew = arguments as Map<String?, Any>?
            val upgrade = DeviceUpgradeForDart.fromJson(argsNew)
            // Stored before any dialog decision, so getUpgradeInfo can report the request even if
            // the user later cancels the prompt.
            pendingUpgrades[upgrade.deviceSerial] = upgrade
            val ref = Ref.ObjectRef<FragmentActivity?>()
            val fragmentActivity = AppHelper.getInstance().currentActivity
            if (fragmentActivity is FragmentActivity) {
                ref.element = fragmentActivity
                // When the current activity is not resumed and a previous activity exists, the
                // previous one hosts the dialogs and the launch; ref holds the chosen activity for
                // the lambdas below.
                if (fragmentActivity.lifecycle.currentState!=Lifecycle.State.RESUMED&& AppHelper.getInstance().previousActivity!=null){
                    ref.element= AppHelper.getInstance().previousActivity as FragmentActivity
                }
                val dialogHelper = DialogHelper((ref.element as FragmentActivity?)!!)
                val deviceModel =
                    RepositoryManager.getInstance().getSiteDeviceInfo(upgrade.siteId!!, upgrade.deviceSerial)
                // If the repository has no such device, the status stays UNKONW and the cached
                // info is not merged.
                var deviceUpgradeStatueType =
                    deviceModel?.deviceUpgradeStatueType ?: DeviceUpgradeModel.StatueType.UNKONW
                if (deviceModel != null) {
                    // 用缓存中的升级信息补全设备信息
                    val deviceCache = UpgradeInfoStore.instance
                    val serial = upgrade.deviceSerial
                    val infoCache = deviceCache.infos
                    val upgradeInfo = if (infoCache.containsKey(serial)) infoCache[serial] else null
                    if (upgradeInfo != null) {
                        Logger2.debug(
                            "DeviceUpgradeServiceImp",
                            "设置缓存前的statusType " + deviceUpgradeStatueType.status
                        )
                        // The cached status only fills in a missing model status and never
                        // overrides an existing one. Example: model status null, cached
                        // UPGRADE_ING → the local status becomes UPGRADE_ING and sends the flow
                        // straight to the upgrade screen below.
                        if (deviceModel.deviceUpgradeStatueType == null) {
                            deviceUpgradeStatueType =
                                upgradeInfo.status ?: DeviceUpgradeModel.StatueType.UNKONW
                            deviceModel.deviceUpgradeStatueType = deviceUpgradeStatueType
                        }
                        Logger2.debug(
                            "DeviceUpgradeServiceImp",
                            "设置缓存后的statusType " + deviceUpgradeStatueType.status
                        )
                        Logger2.debug(
                            "DeviceUpgradeServiceImp",
                            "设置缓存前的deviceProgressValue " + deviceModel.deviceProgressValue
                        )
                        // A cached progress value always overwrites the model's progress.
                        val progress = upgradeInfo.progress
                        if (progress != null) {
                            deviceModel.deviceProgressValue = progress.toInt()
                        }
                        // With no cached progress, the progress resets to 0 unless the device is
                        // upgrading; an upgrading device keeps its existing value.
                        if (deviceUpgradeStatueType != DeviceUpgradeModel.StatueType.UPGRADE_ING && upgradeInfo.progress == null) {
                            Logger2.debug(
                                "DeviceUpgradeServiceImp",
                                "设置缓存中的deviceProgressValue ====== 0"
                            )
                            deviceModel.deviceProgressValue = 0
                        }
                        Logger2.debug(
                            "DeviceUpgradeServiceImp",
                            "设置缓存后的deviceProgressValue " + deviceModel.deviceProgressValue
                        )
                        Logger2.debug(
                            "DeviceUpgradeServiceImp",
                            "设置缓存前的 currentVision:" + deviceModel.currentVision + "  latestVersion:"
                                    + deviceModel.latestVersion
                        )
                        // Versions are copied from the cache only when the model's own value is
                        // null or empty; a null cached value becomes "".
                        val currentVision = deviceModel.currentVision
                        if (currentVision == null || currentVision.length == 0) {
                            deviceModel.currentVision = upgradeInfo.currentVision ?: ""
                        }
                        val latestVersion = deviceModel.latestVersion
                        if (latestVersion == null || latestVersion.length == 0) {
                            deviceModel.latestVersion = upgradeInfo.latestVersion ?: ""
                        }
                        Logger2.debug(
                            "DeviceUpgradeServiceImp",
                            "设置缓存后的 currentVision:" + deviceModel.currentVision + "  latestVersion:"
                                    + deviceModel.latestVersion
                        )
                        // Writes the merged model back, so later repository reads, including the
                        // one in startUpgradeActivity, see the filled-in fields.
                        RepositoryManager.getInstance().updateSiteDeviceInfo(deviceModel.siteId, deviceModel)
                    }
                }
                Logger2.debug(
                    "DeviceUpgradeServiceImp",
                    "实际更新界面时的升级状态 " + deviceUpgradeStatueType.status
                )
                // Devices that are already upgrading or restarting skip every prompt. The check
                // compares status codes, not enum identity.
                if (deviceUpgradeStatueType.status == DeviceUpgradeModel.StatueType.UPGRADE_ING.status ||
                    deviceUpgradeStatueType.status == DeviceUpgradeModel.StatueType.UPGRADE_RESTART.status
                ) {
                    startUpgradeActivity(ref.element as FragmentActivity, upgrade)
                    return
                }
                // Exactly one branch runs, in this order: pin code, then manufacturer
                // confirmation, then a plain prompt. The pin-code branch sets currentKey and calls
                // armNotAllowUpgrade with an empty callback, and it does not open the upgrade
                // screen here.
                if (upgrade.isNeedPinCode) {
                    DeviceConfigCache.getInstance().currentKey = upgrade.deviceSerial
                    BusinessViewManager.armNotAllowUpgrade(ref.element as FragmentActivity,
                        Axiom2DataManager.getInstance().deviceId) { }
                } else if (upgrade.isNeedENConfirm) {
                    dialogHelper.showLoading()
                    // The upgrade screen opens only if the device task succeeds. On error the
                    // loading dialog is closed and the error is shown to the user.
                    DeviceTaskHandler.buildPipeline(upgrade.deviceSerial, "manufacturer")!!
                        .map { result -> result }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                dialogHelper.dismissLoading()
                                startUpgradeActivity(ref.element as FragmentActivity, upgrade)
                            },
                            {
                                dialogHelper.dismissLoading()
                                dialogHelper.showError(ErrorMapper.toErrorInfo(it))
                            })
                } else {
                    // Default path: a cancelable prompt where only the OK button opens the upgrade
                    // screen. Dismissing it leaves just the pendingUpgrades entry behind.
                    val dialogBuilder = DialogBuilder()
                    dialogBuilder.mode = 1
                    dialogBuilder.variant = 0
                    dialogBuilder.title = (ref.element as FragmentActivity).getString(R.string.kOSCVGUpgradeDeviceTips)
                    dialogBuilder.button = (ref.element as FragmentActivity).getString(R.string.kOSCVGOK)
                    dialogBuilder.positiveListener =
                        PositiveClickListener { dialog: DialogInterface? ->
                            dialog?.dismiss()
                            startUpgradeActivity(
                                ref.element as FragmentActivity,
                                upgrade
                            )
                        }
                    dialogBuilder.cancelable = true
                    dialogBuilder.buildPrompt().show(
                        (ref.element as FragmentActivity).supportFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    override fun reportUpgradeProgress(remoteUpdateInfo: Map<*, *>) {
        // Expects the keys "remoteUpdateInfo" (a map) and "siteId" (a String). If either is
        // missing, or the map is empty, the method returns without changes.
        if (remoteUpdateInfo.isEmpty()) {
            return
        }
        val deviceInfoMap = remoteUpdateInfo["remoteUpdateInfo"] as Map<String, Any>?
        if (deviceInfoMap == null) {
            return
        }
        val siteID = remoteUpdateInfo["siteId"] as String?
        if (siteID == null) {
            return
        }
        // "upgradeStatus" must be present as an Int; a missing or non-Int value throws from this
        // cast.
        val newStatus = deviceInfoMap["upgradeStatus"] as Int
        val gson = GsonUtils.GSON
        // Round-trips the raw map through JSON to fill the typed bean from its keys.
        val bean = gson.fromJson(
            gson.toJson(deviceInfoMap),
            DeviceUpgradeStatusBean.DeviceInfoBean::class.java
        )
        val serial = bean.deviceSerial

        //缓存升级状态
        val info = DeviceUpgradeInfo()
        info.status = DeviceUpgradeModel.StatueType.from(newStatus)
        info.currentVision = bean.currentVision ?: ""
        info.latestVersion = bean.latestVersion ?: ""
        // Requires a serial in the payload; a null serial throws here, before any model is
        // touched.
        UpgradeInfoStore.instance.updateInfo(serial!!, info)
        val model = DeviceDataManager.get(siteID, serial)
        if (model != null) {
            Logger2.debug(
                "DeviceUpgradeServiceImp",
                "当前缓存中升级状态 " + model.deviceUpgradeStatueType?.status
            )
            // Bean values are copied as they are, including null versions, unlike the cache entry
            // above, which stores "" for null.
            model.updateNeedUpdate(bean.isIsNeedUpdate)
            model.latestVersion = bean.latestVersion /*保存升级最新版本*/
            model.currentVision = bean.currentVision /*保存升级当前版本*/
            model.upgradeScheduleStatus = bean.upgradeScheduleStatus /*更新设备平台升级状态*/
            model.deviceUpgradeStatueType = DeviceUpgradeModel.StatueType.from(newStatus)
            // The second lookup only re-reads the model so the log shows the status after the
            // update.
            val newModel = DeviceDataManager.get(siteID, serial)
            if (newModel != null) {
                Logger2.debug(
                    "DeviceUpgradeServiceImp",
                    "更新后缓存中的升级状态 " + newModel.deviceUpgradeStatueType?.status
                )
            }
        }
    }

    /**
     * A device missing from the repository is replaced by a minimal model holding only site,
     * serial and isCreateFromUpgrade. Both siteId and deviceSerial must be non-null. The analytics
     * report and the launch happen before the listener is registered.
     */
    fun startUpgradeActivity(
        activity: FragmentActivity,
        upgrade: DeviceUpgradeForDart
    ) {
        var siteDevice = RepositoryManager.getInstance()
            .getSiteDeviceInfo(upgrade.siteId!!, upgrade.deviceSerial)
        if (siteDevice == null) {
            siteDevice = SiteDeviceModel()
            siteDevice.siteId = upgrade.siteId
            siteDevice.deviceSerial = upgrade.deviceSerial
            siteDevice.isCreateFromUpgrade = true
        }
        SiteHandoverAnalytics.reportDeviceUpgradeEntry(8, upgrade.deviceSerial!!)
        DeviceUpgradeActivity.launchForUpgrade(activity, siteDevice, 0)
        registerUpgradeListener(siteDevice)
    }

    companion object {
        @JvmStatic
        fun registerUpgradeListener(model: SiteDeviceModel) {
            val map = UpgradeCache.deviceCache as java.util.concurrent.ConcurrentHashMap<String, ResultCallback>
            val siteId = model.siteId
            val serial = model.deviceSerial
            val updateListener = EmptyHolder()
            val site = UpgradeCache.statusCache as java.util.concurrent.ConcurrentHashMap<String, ArrayList<String>>
            if (site.containsKey(siteId)) {
                val list = site[siteId]
                if (list == null || !list.contains(serial)) {
                    list?.add(serial)
                }
            } else {
                val list = ArrayList<String>()
                list.add(serial)
                site[siteId] = list
            }
            val serialMap = UpgradeCache.upgradeCache as java.util.concurrent.ConcurrentHashMap<String, Any>
            // Any earlier holder for this serial is dropped, so each serial maps to the newest
            // EmptyHolder.
            if (serialMap.containsKey(serial)) {
                serialMap.remove(serial)
            }
            serialMap[serial] = updateListener
            if (!site.isEmpty()) {
                //移除所有的升级回调
                for ((key) in site) {
                    val cacheCallback: ResultCallback? = if (map.containsKey(key)) {
                        map[key]
                    } else {
                        null
                    }
                    if (cacheCallback != null) {
                        DeviceServer.getInstance().callbacks.remove(cacheCallback)
                    }
                }
                for ((key, value) in site) {
                    // A site with an empty list has its callback removed and not re-added, but the
                    // callback stays in deviceCache for reuse.
                    if (value != null && value.isEmpty()) {
                        val cacheCallback = map[key]
                        if (cacheCallback != null) {
                            DeviceServer.getInstance().callbacks.remove(cacheCallback)
                        }
                    } else {
                        var mCallback: ResultCallback? = null
                        // One DeviceUpgradeCacheUpdater is created per site and reused on later
                        // calls through deviceCache.
                        if (!map.containsKey(key)) {
                            mCallback = DeviceUpgradeCacheUpdater()
                            map[key] = mCallback
                        } else {
                            mCallback = map[key]
                        }
                        DeviceServer.getInstance().addUpgradeCallback(value, 0, mCallback)
                    }
                }
            }
        }
    }
}
