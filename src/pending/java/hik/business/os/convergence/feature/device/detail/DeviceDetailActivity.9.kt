package hik.business.os.convergence.feature.device.detail

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.contract3.ViewContract
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail.DeviceUpgradeCallback
import ezpm.util6.DeviceTypeUtils
import app.device.server.DeviceServer
import ezpm.deviceserver.SiteStatusFunction
import callback.registry.DeviceUpgradeServer
import io.reactivex.Observable as a0
import io.reactivex.schedulers.Schedulers
import ezpm.sitequery.SiteQueryFunction
import ezpm.consumer.ResultConsumer
import ezpm.errorconsumer.ErrorConsumer
import ezpm.qrimport.ImportQrCodeEvent
import ezpm.playview.DialogClickListener
import ezpm.devicedetail2.DeviceDetailRunnable
import ezpm.dialog10.DialogBuilder
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.detail.adapter.ProxyDeviceListAdapter
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType
import hik.business.os.convergence.feature.site.detail.model.RefreshSiteDeviceListEvent
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.model.DeviceLoginStatusListModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.eventbus.OpsEvent
import hik.business.os.convergence.model.bean.eventbus.UpdateTimeSyncEvent
import hik.business.os.convergence.model.repository.RepositoryManager
import app.site.upgrade.DetectInfosView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/device/detail")
class DeviceDetailActivity : BaseMvpActivity<DeviceDetailPresenter>(), ViewContract, View.OnClickListener, DetectInfosView {

    lateinit var loadingAnimation: LottieAnimationView

    var isLoadingShown = false
    var isResumed = false
    var hideLoadingCount = 0L


    lateinit var cloudBannerLayout: LinearLayout

    var lastSyncTime = 0L


    lateinit var clSafety: ConstraintLayout
    lateinit var deviceNameLabel: TextView
    lateinit var deviceMacText: TextView
    lateinit var deviceModel: SiteDeviceModel

    var isDevOpsLoading = false
    var isCloudEnabled = false
    var isPendingRefresh = false
    var hasCloudPending = false
    var forceRemove = false
    var alarmLayout: LinearLayout? = null
    lateinit var ralmeNoLayout: RelativeLayout
    lateinit var upgradeText: TextView
    lateinit var arrowIcon2: ImageView
    lateinit var bottomActionLayout: LinearLayout
    lateinit var extraConfigLayout: LinearLayout

    lateinit var dipStatusText: TextView
    lateinit var ddnsStatusText: TextView

    lateinit var proxyDeviceAdapter: ProxyDeviceListAdapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefresh(model: RalmeNoStatusChange) {
        if (deviceModel.deviceSerial == model.deviceSerial) {

            // The upgrade state is re-read from RalmeNoHelper for every matching event, whether
            // or not it has finished.
            deviceModel.lanDeviceUpdatestate =  RalmeNoHelper.getUpgradeStatusEnum(model.deviceSerial)
            // Unfinished: keep the upgrade row showing "upgrading". Finished: redraw the full
            // status, and only a successful finish also promotes supportIsapi and the detect type.
            if (model.isFinish) {
                if (model.isSuccess){
                    deviceModel.supportIsapi = 3
                    deviceModel.detectInfosViewModel?.deviceDetectType =DeviceDetectType.NORMAL_DETECTED
                }
              updateDeviceStatusView()
            }else {
                ralmeNoLayout.visibility = View.VISIBLE
                upgradeText.visibility = View.VISIBLE
                upgradeText.setText(R.string.kOSCVGUpgrading)

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshDeviceLoginStatus(event: DeviceLoginStatusListModel?) {
        if (event != null) {
            event.deviceLoginStatuses.forEach { status ->
                if (TextUtils.equals(status.deviceSerial, deviceModel.deviceSerial)) {
                    deviceModel.dipStatus = status.loginStatus
                    ddnsStatusText.text = deviceModel.getDDNSShortStatus()
                    dipStatusText.text = deviceModel.getShortDipStatus()
                    updateAccessViews()
                    updateDeviceStatusView()
                    // After the status texts and views are redrawn, a dipStatus of 2 while
                    // isCloudEnabled also refreshes the subscribe entry and asks the presenter to
                    // remove this device.
                    if (deviceModel.dipStatus == 2 && isCloudEnabled) {
                        refreshSubscribeEntry()
                        mPresenter.removeDevice(deviceModel.siteId, deviceModel.deviceSerial)
                    }
                    // Stops at the first status whose serial matches, so later duplicates in the
                    // same list are ignored.
                    return
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshDeviceTimeSyncStatus(event: UpdateTimeSyncEvent?) {
        event?.let {
            if (deviceModel.deviceSerial == it.deviceSerial) {
                deviceModel.setTimeSyncStatus(it.isTimeSyncSuccess)
                // The new time-sync state is written back to the repository before the status view
                // is redrawn.
                RepositoryManager.getInstance()
                    .updateSiteDeviceInfo(deviceModel.siteId, deviceModel)
                updateDeviceStatusView()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefreshSiteDeviceListEvent(event: RefreshSiteDeviceListEvent?) {
        // Any non-null refresh event closes this screen, whichever site or device it concerns.
        event?.let { finish() }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImportQrcode(event: ImportQrCodeEvent?) {
        val localDeviceQRCodeInfo = LocalDeviceQRCodeInfo()
        localDeviceQRCodeInfo.address = deviceModel.ip
        val port = deviceModel.port
        // An empty or non-numeric port leaves the QR info's port at its default instead of failing
        // in toInt.
        if (!TextUtils.isEmpty(port) && TextUtils.isDigitsOnly(port)) {
            localDeviceQRCodeInfo.port = port.toInt()
        }
        localDeviceQRCodeInfo.deviceName = deviceModel.deviceName
        localDeviceQRCodeInfo.regType = 0
        mPresenter.requestIpDomainAccount(
            deviceModel.deviceSerial,
            localDeviceQRCodeInfo
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpsEvent(event: OpsEvent) {
        val type = event.type

        val presenter = mPresenter
        // Read once before branching. When it is null, Transfer and AutoRenew events change
        // nothing.
        val remoteInfo = presenter.remoteMaintenance
        if (type == OpsEvent.Activated) {
            presenter.loadUpgradeStatus(false)
            deviceModel.setHasRemoteMtPackage(true)
            deviceModel.setEnableRemoteMaintenance(true)
        } else if (type == OpsEvent.Transfer) {
            if (remoteInfo != null) {
                remoteInfo.endTime = 0L
            }
        } else if (type is OpsEvent.AutoRenew) {
            val enabled = type.enabled
            if (remoteInfo != null) {
                remoteInfo.autoRenewal = enabled
            }
        }
    }

    override fun onPause() {
        isResumed = false
        // hideLoadingCount only counts hides that happened while loading was marked as shown.
        if (isLoadingShown) {
            isLoadingShown = false
            hideLoadingCount++
            hideLoading()
        }
        super.onPause()
        // Without a presenter there is no registered updater or poll to tear down, so only a log
        // line is written.
        if (mPresenter == null) {
            logLifecycle("onPause skipPresenterCleanup reason=presenter_missing", true)
        } else {
            logLifecycle("onPause", false)
            // Drop the presenter's registered updater and stop the site status polling
            val presenter = mPresenter
            val upgradeServer = DeviceUpgradeServer.getInstance() as DeviceUpgradeServer
            val updater = presenter.detectInfosUpdater
            upgradeServer.unregisterCallback(updater)
            presenter.detectInfosUpdater = null
            val deviceServer = DeviceServer.getInstance() as DeviceServer
            val disposable = deviceServer.siteStatusDisposable
            // A poll that was never started or is already disposed is left alone. Only a live one
            // is disposed.
            if (disposable != null && !disposable.isDisposed) {
                deviceServer.siteStatusDisposable.dispose()
            }
            // This clears every upgrade callback on the shared DeviceServer, not only the ones
            // this screen added.
            deviceServer.upgradeCallbacks.clear()
        }
    }

    override fun onResume() {
        super.onResume()
        // A resume without a presenter finishes the screen instead of binding views.
        if (mPresenter == null) {
            logLifecycle("onResume exitReason=presenter_missing", true)
            finish()
        } else {
            isResumed = true
            logLifecycle("onResume", false)
            mPresenter.attachView(this)
            val model = deviceModel
            // A registered device, or a forced removal, skips binding. Only a forced removal
            // reloads ops stock, health and upgrade status.
            if (DeviceRegistry.containsDevice(model) || forceRemove) {
                cloudBannerLayout.visibility = View.GONE
                if (forceRemove) {
                    mPresenter.loadOpsStock(null)
                    mPresenter.loadDeviceHealth(false, false)
                    mPresenter.loadUpgradeStatus(false)
                }
            } else {
                bindDeviceInfo(model)
                if (DeviceTypeUtils.isAlarmHostDevice(model)) {
                    cloudBannerLayout.visibility = View.GONE
                }
                // The upgrade status is only queried while an upgrade is running or restarting,
                // and never for accessType 2. The callback is created once and reused on later
                // resumes.
                if (model.accessType != 2 && (model.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_ING || model.deviceUpgradeStatueType == DeviceUpgradeModel.StatueType.UPGRADE_RESTART)) {
                    val presenter = mPresenter
                    val serials = ArrayList<String>()
                    serials.add(model.deviceSerial)
                    if (presenter.upgradeCallback == null) {
                        presenter.upgradeCallback = DeviceUpgradeCallback(presenter, model.deviceSerial, model)
                    }
                    (DeviceServer.getInstance() as DeviceServer).queryUpgradeStatus(serials, 0, presenter.upgradeCallback)
                }
                isPendingRefresh = false
                refreshSubscribeEntry()
                mPresenter.loadDeviceHealth(false, false)
                mPresenter.loadUpgradeStatus(false)
                // A pending cloud upgrade takes precedence over the LAN upgrade text.
                if (hasCloudPending) {
                    updateUpgradeText()
                } else if (isDevOpsLoading) {
                    val status = RalmeNoHelper.getFinishedInfo(model.deviceSerial)
                    if (RalmeNoHelper.isUpgrading(model.deviceSerial)) {
                        upgradeText.text = getString(R.string.kOSCVGUpgrading)
                    } else {
                        if (status?.isSuccess == true) {
                            upgradeText.text = getString(R.string.kOSCVGUpgradeSuccess)
                        } else {
                            upgradeText.text = getString(R.string.kOSCVGUpgrade)
                        }
                    }
                }
                // An online status of exactly "0" counts as offline. Any other value, including an
                // empty one, counts as online.
                val isOffline = model.deviceOnlineStatus.equals("0")
                val isProxyAbility = model.isProxyAbility
                if (!isOffline && model.hasConfigPermission()) {
                    // If there is no installer entity, cloud support is treated as false, so only
                    // proxy ability can pass this check.
                    if ((LoginServer.getInstance() as LoginServer).installerEntity?.isSupportCloudFunction ?: false || isProxyAbility) {
                        if (!DeviceTypeUtils.isProxyDevice(model)) {
                            if (isProxyAbility) {
                                mPresenter.loadProxyDevices(model.deviceSerial)
                            }
                            var cloudAction: DeviceDetailRunnable? = null
                            // Sites from either share source never get a cloud action. Storage
                            // boxes get mode 0, NVRs with cloud storage get mode 1, and NVRs
                            // without it and not on accessType 2 get mode 2.
                            if (!model.isSiteFromCatShare && !model.isSiteFromArcShare) {
                                if (DeviceTypeUtils.isStorageBoxCategory(model.deviceCategory)) {
                                    cloudAction = DeviceDetailRunnable(this, 0)
                                } else if (model.supportCloudStorage == 1) {
                                    if (DeviceTypeUtils.isNvrCategory(model.deviceCategory)) {
                                        cloudAction = DeviceDetailRunnable(this, 1)
                                    }
                                } else if (model.supportCloudStorage == 0 &&
                                    model.accessType != 2 && DeviceTypeUtils.isNvrCategory(
                                        model.deviceCategory
                                    )
                                ) {
                                    cloudAction = DeviceDetailRunnable(this, 2)
                                }
                            }
                            cloudAction?.run()
                            // For a storage box, cloud views are enabled only when an action was
                            // built. NVRs follow supportCloudStorage. Other categories leave the
                            // cloud views as they were.
                            if (DeviceTypeUtils.isStorageBoxCategory(model.deviceCategory)) {
                                updateCloudViews(cloudAction != null, isProxyAbility)
                            } else if (DeviceTypeUtils.isNvrCategory(model.deviceCategory)) {
                                updateCloudViews(
                                    model.supportCloudStorage == 1,
                                    isProxyAbility
                                )
                            }
                        } else {
                            // Proxy devices themselves never show the cloud views.
                            updateCloudViews(false, false)
                        }
                    } else {
                        updateCloudViews(false, false)
                    }
                } else {
                    updateCloudViews(false, false)
                }
                if (model.hasConfigPermission() && DeviceTypeUtils.isProxyDevice(model)) {
                    mPresenter.loadProxyInfo(model.siteId, model.deviceSerial)
                }
                val site = RepositoryManager.getInstance().getSiteDataById(model.siteId)
                // Polling starts only for a site that exists in the repository and has a non-empty
                // id.
                if (site != null && !TextUtils.isEmpty(site.id)) {
                    val siteId = site.id
                    // Poll the site's status every 5 seconds unless a poll is already running
                    val deviceServer = DeviceServer.getInstance() as DeviceServer
                    val disposable = deviceServer.siteStatusDisposable
                    // Only starts a poll when none is running. onPause disposes the poll, so each
                    // resume starts a fresh one instead of stacking a second stream.
                    if (disposable == null || disposable.isDisposed) {
                        // interval(0, 5) emits at once and then every 5 seconds, so the first site
                        // query happens on resume rather than 5 seconds later.
                        val observable = a0.interval(0L, 5L, TimeUnit.SECONDS).flatMap(SiteQueryFunction(siteId, 12))
                            .flatMap(SiteStatusFunction(deviceServer, 0))
                        val scheduler = Schedulers.io()
                        deviceServer.siteStatusDisposable = observable.subscribeOn(scheduler).observeOn(scheduler)
                            .subscribe(ResultConsumer(9), ErrorConsumer(21))
                    }
                }
            }
        }
    }

    fun showUpgradeDetail(messageRes: Int, isError: Boolean) {
        if (alarmLayout == null) {
            // The alarm layout is looked up once and cached. The text and icon views are looked up
            // on every call.
            alarmLayout = findViewById<LinearLayout>(R.id.upgrate_detail_ll)
        }
        val upgradeDetailTv: TextView = findViewById(R.id.upgrade_tv)
        alarmLayout!!.visibility = View.VISIBLE
        upgradeDetailTv.setText(messageRes)
        val arrowIvd = findViewById<ImageView>(R.id.upgrade_detail_iv)
        if (isError) {
            arrowIvd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_common_feedback_error_sm))
        } else {
            arrowIvd.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_site_remind))
        }
    }

    override fun onDetectInfosChanged(detectInfosModel: DetectInfosViewModel?) {
        // A null model is ignored and nothing is reloaded.
        if (detectInfosModel != null) {
            mPresenter.loadDetectInfo(detectInfosModel)
        }
    }

    fun showMembershipExpireDialog() {
        val builder = DialogBuilder()
        builder.mode = 0
        builder.variant = 0
        builder.hint = getString(R.string.kOSCVGMemebershipExpireReminder)
        builder.title = getString(R.string.kOSCVGMemebershipExpireContentReminder)
        builder.showPositive = true
        builder.button = getString(R.string.kOSCVGOK)
        builder.positiveListener = DialogClickListener(6)
        // Shown with an empty fragment tag.
        builder.buildPrompt().show(this.supportFragmentManager, "")
    }
}
