/*
 * Bridges device requests coming from Flutter into native Android flows: fetching a site device,
 * opening device pages, syncing cached data, posting events and exporting images. Most device
 * actions go through runIfGetDevice, which fetches the device on the activity's lifecycle scope,
 * can mark it as a LAN device after a password check, and then hands the activity, optional dialog
 * helper and device model to an action object. openDevicePage chooses between a local, an
 * offline-added and a network path before running one of two action blocks. Batch import shows a
 * one-time tip, then queues inspections that a single worker thread drains into a bounded queue,
 * guarded by the shared pendingTasks lock and isProcessing flag.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.callbacks.DispatchFunction3
import ezpm.callbacks.DispatchingFunction3
import ezpm.callbacks.LambdaDispatcher
import ezpm.callbacks.ComposeDispatchFunction3
import app.torvarex.AppHelper
import ezpm.factory.DispatchFunction0
import app.location.DismissListener
import app.ui.DialogHelper
import app.task.dispatch.DeviceActionCallback
import kotlin.jvm.internal.Ref
import app.flutter.callbacks.ActivityAction
import app.flutter.callbacks.SiteDeviceAction
import app.flutter.callbacks.ChannelDeviceAction
import app.flutter.callbacks.ClickableRowAction
import app.flutter.callbacks.SadpSiteDeviceMapper
import app.flutter.callbacks.CameraResultConsumer as ContinuationResumer
import app.flutter.bridge.OnceResult
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.devicesetup.InactiveDeviceManager
import ezpm.devicesetup.FirmwareQueryUtils
import ezpm.devicesite.SiteDeviceRepository
import ezpm.dialog10.AlertBuilder
import app.callback6.AccountPrefs
import ezpm.router.BannerUtils
import app.log.Logger2
import ezpm.service.ServiceLocator

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.dialog.CommonDialog2
import hik.business.os.convergence.component.widget.dialog.LoadingDialog
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.device.play.model.OnSiteChannelsInfo
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate as SiteDetailDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityModel
import hik.business.os.convergence.model.bean.HmDevice
import hik.business.os.convergence.model.bean.param.DeviceSerialNameParam
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.pro_flutter.arouter.DeviceService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import io.flutter.embedding.android.FlutterFragmentActivity
import hik.pm.business.hppfoundation.error.toErrorInfo
import hik.pm.business.hppfoundation.rx.await
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.io.ByteArrayOutputStream
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * ARouter maps this path to the class, so callers can obtain the service by path instead of by
 * type.
 */
@Route(path = "/flutter/DeviceService")
class DeviceServiceImpl : DeviceService, CoroutineScope {

    /**
     * Assigned only in init; as a lateinit property, reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: SiteDetailDelegate

    /**
     * True while a worker thread is draining pendingTasks; it is written only inside
     * synchronized(pendingTasks), and being volatile lets its latest value be seen from any
     * thread.
     */
    @Volatile
    var isProcessing = false

    /**
     * Inspections waiting for the worker; every access here synchronizes on this list, and the
     * same list is handed to each InspectionRunnable.
     */
    val pendingTasks = LinkedList<InspectionRunnable>()
    /**
     * Capacity five, so put blocks once five tasks are in it; each InspectionRunnable receives
     * this queue too.
     */
    val taskQueue = LinkedBlockingQueue<InspectionRunnable>(5)
    /**
     * Each inspection loading dialog is appended here as well as to its DialogHelper; this class
     * never removes entries.
     */
    val loadingList = mutableListOf<LoadingDialog>()

    // The service's own scope, made on first use like its sibling service GainPointTask's (the R8
    // lambda that built it here is in no file); the inspections pick their dispatchers themselves.
    override val coroutineContext: CoroutineContext by lazy { SupervisorJob() + Dispatchers.IO }

    /**
     * Launches on the activity's lifecycleScope, so the work is cancelled with that activity and
     * resumes on the main dispatcher, where action is called. Failures show an error through ui,
     * and nothing is shown when ui is null.
     */
    fun runIfGetDevice(
        siteId: String,
        deviceSerial: String,
        activity: FlutterFragmentActivity? = null,
        uiView: DialogHelper? = null,
        useUi: Boolean = true,
        doLanCheck: Boolean = false,
        action: (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit
    ) {
        // An explicit activity takes priority, then the top route activity; with neither, the call
        // returns without running action or reporting anything.
        val mActivity = activity ?: AppHelper.getInstance().topRouteActivity ?: return
        // With useUi false, ui is null, every ui?. call does nothing and action receives null;
        // with useUi true and no uiView, a DialogHelper is built on the resolved activity.
        val ui = if (useUi) uiView ?: DialogHelper(mActivity) else null
        mActivity.lifecycleScope.launch {
            try {
                ui?.showLoading()
                // A null model reaches the !! below and throws NullPointerException, which the
                // generic catch turns into an error dialog.
                val siteDeviceModel = DeviceServer2.requestDevice(siteId, deviceSerial, null)
                if (doLanCheck) {
                    // A device found on the LAN whose stored password still works is marked as a LAN device
                    val sadpDevice = SadpServer.getInstance().findDevice(deviceSerial)
                    if (sadpDevice != null && SiteDetailDelegate.isAddableSadpDevice(sadpDevice, true)) {
                        // Suspends until the stored password arrives; a null password skips the
                        // login check, so the model is not marked as a LAN device.
                        val pwd = getDevicePassword(deviceSerial)
                        if (pwd != null && checkLanDevicePwd(sadpDevice, pwd)) {
                            siteDeviceModel!!.setLanDevice(true)
                        }
                    }
                }
                // Loading closes before action runs; if action itself throws, the catch closes it
                // again and shows the error.
                ui?.dismissLoading()
                action(mActivity, ui, siteDeviceModel!!)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ui?.dismissLoading()
                ui?.showError(e.toErrorInfo())
            }
        }
    }

    /**
     * suspendCoroutine hands the continuation to the AccountPrefs observer, and the coroutine
     * resumes only when that consumer resumes it.
     */
    private suspend fun getDevicePassword(deviceSerial: String): String? = suspendCoroutine { continuation ->
        AccountPrefs.getInstance().observeEvent(deviceSerial, ContinuationResumer(continuation, 0) as java.util.function.Consumer<Map<String, Any?>>)
    }

    /**
     * Tries the HTTP or HTTPS scheme and web port given by the SADP record, logging in as "admin"
     * with the stored password.
     */
    private suspend fun checkLanDevicePwd(sadpDeviceModel: SADPDeviceModel, pwd: String): Boolean {
        val useHttps = SadpDevicePortHelper.useHttps(sadpDeviceModel)
        val port = SadpDevicePortHelper.getWebPort(sadpDeviceModel)
        return coroutineScope {
            // The request runs on the IO dispatcher and is awaited straight away, and runCatching
            // turns any error from it into a failed Result.
            val checkLoginDeferred = async(Dispatchers.IO) {
                runCatching {
                    // The device login check (ISAPI userCheck with ip, port, user, password, https).
                    @Suppress("UNCHECKED_CAST")
                    (FirmwareQueryUtils.buildQuery(sadpDeviceModel.iPV4Address, port, "admin", pwd, useHttps)
                        as io.reactivex.Observable<hik.business.os.convergence.model.bean.isapi.response.LocalDeviceUserCheckBean>)
                        .singleOrError()
                        .await()
                }
            }
            val result = checkLoginDeferred.await()
            // Example: a success whose bean has isOk true gives true; a success with a null bean
            // or isOk false gives false; any failure gives false.
            if (result.isSuccess) result.getOrNull()?.isOk ?: false else false
        }
    }

    /**
     * Sets up the delegate and nothing else; the context argument is not read.
     */
    override fun init(context: Context) {
        delegate = SiteDetailDelegate(0, DismissListener(kind = 27))
    }

    /**
     * Empty or missing siteId or deviceSerial answers false at once; otherwise the device is
     * fetched without any dialogs and the action object receives result.
     */
    override fun queryDeviceList(arguments: Map<String, Any?>, result: OnceResult) {
        // The casts throw ClassCastException if a key holds a value that is not a String.
        val siteId = arguments["siteId"] as String?
        val deviceSerial = arguments["deviceSerial"] as String?
        if (siteId.isNullOrEmpty() || deviceSerial.isNullOrEmpty()) {
            result.success(false)
        } else {
            runIfGetDevice(
                siteId, deviceSerial, useUi = false,
                action = DispatchFunction3(arguments, 3, deviceSerial, result) as (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit
            )
        }
    }

    override fun batchImportDevices(devices: List<Map<String, Any?>>) {
        if (devices.isEmpty()) return
        // Nothing happens when the current activity is missing or is not a FragmentActivity.
        val activity = AppHelper.getInstance().currentActivity as? FragmentActivity ?: return
        var targetActivity: FragmentActivity = activity
        // Show the dialogs on the previous page when the current one is not in the foreground
        if (activity.lifecycle.currentState != Lifecycle.State.RESUMED
            && AppHelper.getInstance().previousActivity != null
        ) {
            // Plain cast, so a previous activity that is not a FragmentActivity throws here.
            targetActivity = AppHelper.getInstance().previousActivity as FragmentActivity
        }
        val serialList = ArrayList<String>()
        val batchList = ArrayList<DeviceSerialNameParam>()
        // An entry without deviceSerial is left out of serialList but still added to batchList
        // with a null serial. Example: [{deviceSerial:"A"}, {deviceName:"x"}] gives serialList [A]
        // and two batchList entries.
        devices.forEach {
            val deviceSerial = it["deviceSerial"] as String?
            deviceSerial?.let { serial -> serialList.add(serial) }
            batchList.add(DeviceSerialNameParam(it["deviceSerial"] as String?, it["deviceName"] as String?))
        }

        val ui = DialogHelper(targetActivity)
        // The flag defaults to false, so the tip dialog appears until it is stored as true; after
        // that the inspection starts directly.
        if (AccountPrefs.getInstance().prefs.getBoolean("inspection_tips", false)) {
            startInspectionTask(ui, targetActivity, serialList, batchList)
        } else {
            val config = AlertBuilder().apply {
                showClose = false
                closeable = true
                showNegative = false
                // CommonDialog2 shows message as the heading and title as the text
                title = targetActivity.getString(R.string.kOSCVGInspectionTip)
                message = targetActivity.getString(R.string.kOSCVGInspection)
                positiveText = targetActivity.getString(R.string.kOSCVGOK)
                // Inspection starts only from the positive button (InspectionTipClickListener saves
                // the flag, then starts it); the dialog cannot be cancelled by back or outside touch.
                extra = DeviceActionCallback(this@DeviceServiceImpl, Ref.ObjectRef<FragmentActivity>().apply { element = targetActivity }, ui, serialList, batchList)
                cancelable = false
            }
            // Shown with an empty tag on the target activity's fragment manager.
            val dialog = CommonDialog2()
            dialog.dialogConfig = config
            dialog.show(targetActivity.supportFragmentManager, "")
        }
    }

    /**
     * Needs siteId, groupId, an Int siteMode and an existing cached list for the site; if any is
     * missing, the method returns before changing anything.
     */
    override fun syncDeviceData(deviceModelInfo: Map<String, Any?>) {
        if (deviceModelInfo.isEmpty()) return

        val siteId = deviceModelInfo["siteId"] as String? ?: return
        val groupId = deviceModelInfo["groupId"] as String? ?: return
        val siteMode = deviceModelInfo["siteMode"] as Int? ?: return
        val deviceList = DeviceDataManager.getList(siteId) ?: return
        // The cached devices are updated in place before hmDevice is read, so they keep the new
        // site fields even when the hmDevice list is missing.
        deviceList.forEach {
            it.siteId = siteId
            it.groupId = groupId
            it.siteMode = siteMode
        }

        val models = deviceModelInfo["hmDevice"] as List<*>? ?: return
        // Each untyped element goes through Gson to JSON and back, turning maps from Flutter into
        // HmDevice objects by field name.
        val hmDevices = models.map {
            GsonUtils.GSON.fromJson(
                GsonUtils.GSON.toJson(it),
                HmDevice::class.java
            )
        }
        RepositoryManager.getInstance().putHmDevices(siteId, hmDevices as MutableList<HmDevice>?)
    }

    /**
     * Uses the default dialog UI and no LAN check before the action receives the activity id.
     */
    override fun updateDeviceStatus(activityId: Int, siteId: String, deviceSerial: String) {
        runIfGetDevice(siteId, deviceSerial, action = DispatchingFunction3(activityId, 9) as (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit)
    }

    /**
     * Null Boolean flags count as false through == true. This method differs from
     * editDeviceSettings only in passing 0 instead of 1 to the action objects and in using
     * PageType.Preview.
     */
    override fun addDeviceWithDetails(
        siteId: String?,
        deviceSerial: String,
        isLanDevice: Boolean,
        sadpDeviceInfo: String?,
        extra: String?,
        sourceId: String?,
        inInitializing: Boolean?,
        gotoDeviceInfo: Boolean?,
        channelsInfo: Map<*, *>?,
        sadpDeviceListPage: Boolean?,
        fromBindChannel: Boolean?
    ) {
        val onSiteChannelsInfo = OnSiteChannelsInfo()
        onSiteChannelsInfo.inInitializing = inInitializing == true
        onSiteChannelsInfo.gotoDeviceInfo = gotoDeviceInfo == true
        onSiteChannelsInfo.parseChannelsInfo(channelsInfo)
        onSiteChannelsInfo.isSadpDeviceListPage = sadpDeviceListPage == true
        onSiteChannelsInfo.isLanDevice = isLanDevice
        onSiteChannelsInfo.fromBindChannel = fromBindChannel == true

        // One OnSiteChannelsInfo is shared by both action objects, so whichever path
        // openDevicePage takes sees the same flags.
        val actions = SiteDeviceAction(isLanDevice, onSiteChannelsInfo, this, extra, sourceId, 0)
        val deviceAction = ChannelDeviceAction(onSiteChannelsInfo, this, extra, sourceId, 0)
        openDevicePage(siteId, deviceSerial, sadpDeviceInfo, PageType.Preview, actions, deviceAction)
    }

    override fun editDeviceSettings(
        siteId: String?,
        deviceSerial: String,
        isLanDevice: Boolean,
        sadpDeviceInfo: String?,
        extra: String?,
        sourceId: String?,
        inInitializing: Boolean?,
        gotoDeviceInfo: Boolean?,
        channelsInfo: Map<*, *>?,
        sadpDeviceListPage: Boolean?,
        fromBindChannel: Boolean?
    ) {
        val info = OnSiteChannelsInfo()
        info.inInitializing = inInitializing == true
        info.gotoDeviceInfo = gotoDeviceInfo == true
        info.parseChannelsInfo(channelsInfo)
        info.isSadpDeviceListPage = sadpDeviceListPage == true
        info.isLanDevice = isLanDevice
        info.fromBindChannel = fromBindChannel == true

        val actionsEdit = SiteDeviceAction(isLanDevice, info, this, extra, sourceId, 1)
        val deviceActionEdit =
            ChannelDeviceAction(info, this, extra, sourceId, 1)
        // Playback, like Preview, does not turn on the LAN password check in runIfGetDevice.
        openDevicePage(siteId, deviceSerial, sadpDeviceInfo, PageType.Playback, actionsEdit, deviceActionEdit)
    }

    override fun bindDeviceToSite(siteId: String, deviceSerial: String) {
        // Bind and unbind both fetch the device with the default loading and error dialogs before
        // their action object runs.
        runIfGetDevice(siteId, deviceSerial, action = LambdaDispatcher(11, deviceSerial, siteId) as (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit)
    }

    override fun unbindDevice(siteId: String, deviceSerial: String) {
        runIfGetDevice(siteId, deviceSerial, action = ComposeDispatchFunction3(25) as (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit)
    }

    override fun registerDeviceRecord(
        siteId: String?,
        deviceSerial: String,
        deviceSerialNumber: String?,
        deviceName: String?,
        isPublic: Boolean,
        sadpDeviceInfo: String?,
        siteName: String?,
        custom: String?,
        mac: String?,
        deviceType: String?,
        areaName: String?
    ) {
        // RemoteConfig is the only page type that turns on doLanCheck, so only this route can mark
        // the fetched model as a LAN device.
        openDevicePage(siteId, deviceSerial, sadpDeviceInfo, PageType.RemoteConfig,
            ClickableRowAction(isPublic, mac, deviceType, this, siteName, custom, areaName),
            SadpSiteDeviceMapper(mac, deviceType, this, siteName, custom, areaName, deviceSerialNumber, deviceName,
                                deviceSerial)
        )
    }

    override fun deleteDevices(serialNoList: ArrayList<String>) {
        // Passes the serial list straight to InactiveDeviceManager.
        InactiveDeviceManager.removeDevices(serialNoList)
    }

    override fun modifyDeviceInfo(
        siteId: String,
        siteName: String,
        opObj: String,
        opType: String,
        opResult: Int,
        errorInfo: String,
        deviceSerial: String
    ) {
        // SiteDeviceRepository's operation-log upload of the same seven fields is addLog2.
        SiteDeviceRepository.getInstance().addLog2(
            siteId,
            siteName,
            opObj,
            opType,
            opResult,
            errorInfo,
            deviceSerial
        )
    }

    /**
     * Every value is read with as?, so a missing or wrongly typed field becomes "", false or 0 and
     * the event is still posted on the default EventBus.
     */
    override fun handleDeviceEvent(data: Map<String, Any?>) {
        val deviceSerial = data["deviceSerial"] as? String
        val debugAuthority = data["authorized"] as? Boolean
        val remainingTime = data["remainTime"] as? Int
        // Only Int values pass as? Int; any other number type, such as Long, gives null and so 0.
        val expiredTimeStamp = data["expireTime"] as? Int
        org.greenrobot.eventbus.EventBus.getDefault().post(
            DeviceDebugAuthorityModel(
                deviceSerial ?: "",
                debugAuthority ?: false,
                remainingTime ?: 0,
                expiredTimeStamp ?: 0
            )
        )
    }

    /**
     * Looks up a drawable for the wire type, model and colour, decodes it and encodes it as PNG;
     * the quality value 100 has no effect on PNG.
     */
    override fun exportDeviceImage(arguments: Map<String, Any?>): ByteArray {
        val detColorType = arguments["detColorType"] as? String
        val detModel = arguments["detModel"] as? String
        val wireType = arguments["wireType"] as? String
        val applicationContext = App.instance.applicationContext
        val resId = ServiceLocator.get(AlarmModuleInnerService::class.java)
            .getAlarmEventDeviceImageResource(wireType, detModel, detColorType, applicationContext!!)
        // When no resource id is found or decoding fails, bitmap is null, nothing is written and
        // an empty array is returned.
        val bitmap = resId?.let {
            BitmapFactory.decodeResource(App.instance.applicationContext.resources, it.toInt())
        }
        return ByteArrayOutputStream().let {
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }

    /**
     * Takes one of three paths. Without a siteId, the model comes from the SADP data. An
     * offline-added site device goes to lastRunBlock without any network call. Otherwise the
     * device is fetched and runBlock runs through the action object.
     */
    fun openDevicePage(
        siteId: String?,
        deviceSerial: String,
        sadpDeviceInfo: String?,
        pageType: PageType,
        runBlock: (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit,
        lastRunBlock: (FragmentActivity, SiteDeviceModel, SADPDeviceModel?) -> Unit
    ) {
        val activity = AppHelper.getInstance().topRouteActivity
        if (activity == null) {
            return
        }
        var sadpDeviceModel: SADPDeviceModel? = null
        val ui = DialogHelper(activity)
        if (!sadpDeviceInfo.isNullOrEmpty()) {
            // Parsed only when SADP JSON is given; otherwise the model stays null.
            sadpDeviceModel = SADPDeviceModel.toDeviceModel(sadpDeviceInfo)
        }
        if (siteId.isNullOrEmpty()) {
            val siteDeviceModel = BannerUtils.getSiteDeviceModel(sadpDeviceModel, deviceSerial)
            if (siteDeviceModel == null) {
                Logger2.i("DeviceServiceImpl", "siteDeviceModel is null")
                return
            }
            // The no-site path needs non-empty sadpDeviceInfo; without it, the !! throws
            // NullPointerException once BannerUtils has returned a model.
            lastRunBlock(activity, siteDeviceModel, sadpDeviceModel!!)
        } else {
            val siteDeviceModel =
                RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
            // Only the offline-added case hands a possibly null SADP model to lastRunBlock.
            if (DeviceTypeUtils.isOfflineAdded(siteDeviceModel)) {
                lastRunBlock(activity, siteDeviceModel!!, sadpDeviceModel)
            } else {
                runIfGetDevice(
                    siteId, deviceSerial, activity, ui, doLanCheck = pageType == PageType.RemoteConfig,
                    action = LambdaDispatcher(10, runBlock, sadpDeviceModel) as (FragmentActivity, DialogHelper?, SiteDeviceModel) -> Unit
                )
            }
        }
    }

    /**
     * Shows a loading dialog for the inspection, queues an InspectionRunnable, and starts a worker
     * thread only when none is already running.
     */
    fun startInspectionTask(
        uiView: DialogHelper,
        activity: FragmentActivity,
        serialList: ArrayList<String>,
        batchList: ArrayList<DeviceSerialNameParam>
    ) {
        val content = activity.getString(R.string.kOSCVGInspectioning)
        val cancelAction = ActivityAction(0, activity)
        val hostActivity = uiView.getFragmentActivity()
        val loadingDialog = LoadingDialog()
        loadingDialog.loadingCallback = { DispatchFunction0(cancelAction, 15).invoke() }
        val supportFragmentManager = hostActivity.supportFragmentManager
        loadingDialog.message = content
        loadingDialog.show(supportFragmentManager, null)
        // The dialog is tracked in both the helper's list and loadingList.
        uiView.loadingDialogs.add(loadingDialog)
        loadingList.add(loadingDialog)

        // The task receives this service's lazily built SupervisorJob plus IO context, along with
        // both shared queues.
        val task = InspectionRunnable(serialList, uiView, activity, batchList, coroutineContext, taskQueue, pendingTasks)
        task.job = DispatchFunction0(this, 20)
        // Adding the task and checking isProcessing under the same lock that the worker uses to
        // poll and clear it means a task is never left waiting. Either the running worker polls
        // it, or the worker has already cleared the flag and this call starts a new one.
        synchronized(pendingTasks) {
            pendingTasks.offer(task)
            // Only one worker drains the pending tasks at a time
            if (isProcessing) return

            isProcessing = true
        }
        // The worker (its R8 runnable is in no file) moves each pending inspection into the bounded
        // taskQueue, where put waits while five run (each task leaves it when done), and starts it;
        // it stops when nothing is pending.
        AsyncTask.execute {
            while (true) {
                val next = synchronized(pendingTasks) {
                    // The flag is cleared inside the lock in the same step that finds the list
                    // empty, which is what the check at enqueue time relies on.
                    pendingTasks.poll() ?: run { isProcessing = false; null }
                } ?: break
                taskQueue.put(next)
                // run is called on the worker thread, so the next pending task is not taken until
                // this call returns.
                next.run()
            }
        }
    }

    companion object {
        /**
         * In the code shown, only RemoteConfig changes behaviour, by enabling the LAN check in
         * openDevicePage.
         */
        enum class PageType {
            RemoteConfig,
            Preview,
            Playback
        }
    }
}
