/*
 * Shows the outcome of moving devices from one site to another: the result type picks the icon,
 * title and tip, and the model's detail text is shown beneath them. When the binding is created, a
 * TransferResultPresenter is built from the serials of the successful devices. Paid accounts also
 * query maintenance-package capability, and a points rule is paired with the account's
 * added-device count. The presenter calls back through the View overrides: updateProgress shows
 * points, showResultList offers free packages, and showFailedItems reports claims that failed. The
 * exits written here go through finishWithSuccessSerials, which hands the transferred serials to
 * the Flutter side before closing.
 */
package hik.business.os.convergence.feature.site.transfer.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import app.torvarex.AppHelper
import app.flutter.callbacks.SiteCallbackAdapter
import ezpm.alarm.ui.ComposeLambda
import ezpm.callback.DispatchFunction1
import app.navigation.EntryProvider
import ezpm.dispatch5.IndexedDispatchFunction
import ezpm.util4.AppHelpers
import ezpm.util4.AppHelpers.bindMaintainServiceInfo
import ezpm.util4.AppHelpers.includeMaintainServiceInfoOn
import ezpm.session2.LoginCallbackDispatcher
import ezpm.devicesite.SiteDeviceRepository
import io.reactivex.Observable
import ezpm.rxext.applyIoMainMaybe
import ezpm.webview2.ScanOwner
import ezpm.scheduler.toAsyncWithMainThread
import ezpm.alarm.StartupTaskRunner
import dialog.manager.DialogTaskManager
import app.log.StringFormatter
import ezpm.analytics.AddDeviceErrorTracker

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.component.widget.dialog.DeviceGetOpsPackEntranceDialog
import hik.business.os.convergence.databinding.ActivityTransferResultBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.FlutterGetOpsPacking
import hik.business.os.convergence.feature.site.transfer.contract.ITransferResultContract
import hik.business.os.convergence.feature.site.transfer.model.TransResultModel
import hik.business.os.convergence.feature.site.transfer.model.toPair
import hik.business.os.convergence.feature.site.transfer.presenter.TransferResultPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TransferResultActivity : BaseActivity2<ActivityTransferResultBinding>(),
    ITransferResultContract.View {
    /**
     * The starting intent must carry the (Parcelable) TransResultModel under "key_trans_data", as
     * TransferSiteConfigActivity.showTransResult puts it; if it is missing, the cast throws on
     * first access.
     */
    val transResultModel by lazy {
        intent.getParcelableExtra<TransResultModel>("key_trans_data") as TransResultModel
    }
    /**
     * A missing extra falls back to DEFAULT_INT (0); the value is forwarded to DeviceListActivity
     * under the same key, "hcType".
     */
    private val hcType by lazy { intent.getIntExtra("hcType", DEFAULT_INT) }
    /**
     * Assigned once in onBindingCreated. It stays null before that, so later callers use safe
     * calls.
     */
    var presenter: TransferResultPresenter? = null
    /**
     * Built only in showResultList, and only when there are free packages to offer, so anything
     * touching it must first check isInitialized.
     */
    lateinit var dialog: DeviceGetOpsPackEntranceDialog

    /**
     * The event is sticky, so one posted before registration is still delivered. If showResultList
     * has not built the dialog yet, the event is dropped rather than queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun flutterGetOpsPacking(model: FlutterGetOpsPacking?) {
        if (::dialog.isInitialized) {
            dialog.onGetClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering subscribes flutterGetOpsPacking to the default bus; it must be paired with
        // the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityTransferResultBinding {
        return ActivityTransferResultBinding.inflate(layoutInflater)
    }

    /**
     * Wires the clicks, fills the header from the result type, then starts the presenter and the
     * two background requests in that order.
     */
    override fun ActivityTransferResultBinding.onBindingCreated(savedInstanceState: Bundle?) {
        transferResultContinue.setOnClickListener(::onClick)
        transferResultCompleteBtn.setOnClickListener(::onClick)
        // The maintenance-service tip starts hidden on every result screen.
        requireBinding().activateMaintainServiceTip.visibility = View.GONE
        // Type 1 means all devices moved and type 2 means some moved. Any other value, for example
        // 0 or 3, shows the failure title with a warning icon but keeps the partly-transferred
        // description as the tip.
        when (transResultModel.type) {
            1 -> {
                transferResultImg.setImageResource(R.drawable.icon_complete_green)
                transferResultTitle.text = getString(R.string.kOSCVGDeviceAllTransfered)
                transferResultTip.text =
                    getString(R.string.kOSCVGDeviceAllTransferedDesc)
                transferResultDetail.text = transResultModel.detail
            }
            2 -> {
                transferResultImg.setImageResource(R.drawable.icon_pop_warning)
                transferResultTitle.text = getString(R.string.kOSCVGDevicePartlyTransfered)
                transferResultTip.text =
                    getString(R.string.kOSCVGDevicePartlyTransferedDesc)
                transferResultDetail.text = transResultModel.detail
            }
            else -> {
                transferResultImg.setImageResource(R.drawable.icon_pop_warning)
                transferResultTitle.text = getString(R.string.kOSCVGDeviceAllTransferFailed)
                transferResultTip.text =
                    getString(R.string.kOSCVGDevicePartlyTransferedDesc)
                transferResultDetail.text = transResultModel.detail
            }
        }
        // The title bar's back arrow leaves the same way as the system back key, so the serials
        // are still reported.
        commonTitleLayout.setOnBackPressed {
            finishWithSuccessSerials()
        }
        // Only the serial numbers of the successful devices reach the presenter; failed devices
        // play no part in package or points handling.
        val transferPresenter = TransferResultPresenter(
            transResultModel.successList.map { it.serial },
            this@TransferResultActivity
        )
        presenter = transferPresenter
        // getInstallerEntity must be non-null here, or the !! throws while the screen is being
        // built.
        if (!LoginServer.getInstance().getInstallerEntity()!!.isFreeVersion) {
            // Paid accounts check which transferred devices can get a maintenance package
            transferPresenter.view?.showLoading()
            // The capability request covers the same serials the presenter holds, and its result
            // goes to an observer built around the presenter.
            SiteDeviceRepository.getInstance()
                .obtainMaintainPackageDevicesCapability(transferPresenter.serialList)
                .applyIoMainMaybe()
                .subscribe(ScanOwner(transferPresenter, 7) as io.reactivex.SingleObserver<Any?>)
        }
        // Runs for free and paid accounts alike, after the optional capability request has been
        // started.
        presenter?.handleSuccessSiteInfo(transResultModel.successSiteInfo)
        presenter?.let { resultPresenter ->
            // Points earned depend on the points rule and the number of devices already added
            val successCount = transResultModel.successList.size
            val pointsRule = LoginServer.getInstance().fetchCheckInRule()
                .toAsyncWithMainThread()
            val addedDeviceNum = CloudRetrofitClient.getInstance().api.queryDeviceAddedNum()
                .flatMap(LoginCallbackDispatcher(29) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                .toAsyncWithMainThread()
            // zip emits only after both the rule and the added-device count have arrived, pairing
            // their first values. An error from either source goes to the error consumer instead,
            // and then no points are shown.
            val disposable = Observable.zip(pointsRule, addedDeviceNum, io.reactivex.functions.BiFunction<Any, Any, Any> { rules, addedNum -> ComposeLambda(successCount, 3).invoke(rules, addedNum)!! })
                .toAsyncWithMainThread()
                .subscribe(
                    io.reactivex.functions.Consumer<Any?> { DispatchFunction1(resultPresenter, successCount, 2).invoke(it) },
                    io.reactivex.functions.Consumer<Throwable> { IndexedDispatchFunction(6).invoke(it) }
                )
            // The subscription is kept in the presenter's disposables rather than in the activity,
            // so it lives and ends with that container.
            resultPresenter.disposables.add(disposable)
        }
    }

    /**
     * Matches the clicked view by identity against the binding's two buttons; any other view does
     * nothing.
     */
    private fun onClick(v: View) {
        when (v) {
            // Clears the Flutter main stack and returns to the site list before this screen
            // reports its serials and closes.
            requireBinding().transferResultCompleteBtn -> {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.TRANSFER_FINISH_TO_SITE_LIST_FUNCTION)
                AppHelper.getInstance().finishMainFlutterStack()
                EntryProvider.getNativeToFlutterEntry().backToSiteList()
                finishWithSuccessSerials()
            }
            requireBinding().transferResultContinue -> {
                // FLAG_ACTIVITY_CLEAR_TOP reuses a DeviceListActivity already in the task, closing
                // the activities above it, instead of stacking a new copy.
                val intent = Intent(this, DeviceListActivity::class.java)
                intent.putExtra("hcType", hcType)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finishWithSuccessSerials()
                FlurryReporter.logEvent(
                    FlurryAnalysisEnum.DEVICE_TRANSFER_CONTINUE,
                    mapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.DEVICE_TRANSFER_CONTINUE_FROM_TRANSFERRESULT)
                )
                AddDeviceErrorTracker.reportIfEnabled(
                    AddDeviceErrorAnalysis.Key.MIGRATE_STEP_ON_ADD_FAIL,
                    AddDeviceErrorAnalysis.Value.DEVICE_TRANSFER_CONTINUE
                )
            }
        }
    }

    /**
     * With no successful devices, an empty list is still reported. The dialog task is dismissed by
     * its fixed name after finish is called.
     */
    fun finishWithSuccessSerials() {
        EntryProvider.getNativeToFlutterEntry()
            .onDevicesTransferred(transResultModel.successList.map { it.serial })
        finish()
        DialogTaskManager.dismissTask("DeviceTransferDialogTask")
    }

    /**
     * super already starts finishing the activity; the call after it makes sure the serials are
     * still reported on this path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithSuccessSerials()
    }

    /**
     * The points tip stays hidden until the first call. Each call rewrites the text with the
     * current progress and total points.
     */
    override fun updateProgress(progress: Int, pointSum: Long) {
        val binding = requireBinding()
        binding.pointObtainTipTv.text = StringFormatter.format(this,
            R.string.kOSCVGTransferDeviceSuccessToGetPointsTip,
            progress,
            pointSum
        )
        binding.pointObtainTipLl.isVisible = true
    }

    /**
     * The panel appears only when freeOpsMapList has entries. An empty list hides it, and then no
     * dialog is built and no view event is logged.
     */
    override fun showResultList(pointSum: Int, freeOpsMapList: List<Map<String, Any>>) {
        with(requireBinding().maintainServiceInfo) {
            // Trial-package accounts get a different description; everyone else keeps the layout's
            // text.
            // The trial account is the company ability 17 (hasAbility17), as AddDeviceSuccessFragment
            // tests before the same text on the same panel; tvDesc is the include's textView1.
            if (LoginServer.getInstance().hasAbility17()) {
                textView1.setText(R.string.hpp_health_monitoring_package_trial_msg)
            }
            root.isVisible = freeOpsMapList.isNotEmpty()
            if (root.isVisible) {
                FlurryReporter.logEvent(
                    FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_VIEW,
                    mapOf(FlurryAnalysisEnum.VIEW_TYPE to FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_VIEW_DEVICE_TRANSFER)
                )
                // If the presenter is missing, the list is empty, so no devices are offered.
                val packageIdList = presenter?.opsAddDeviceList ?: emptyList()
                // For example, successful serials A, B and C with opsAddDeviceList [B] give one
                // pair, for B only, keeping the success-list order.
                val deviceList = transResultModel.successList.filter { packageIdList.contains(it.serial) }.map { it.toPair() }
                bindMaintainServiceInfo(
                    this@TransferResultActivity,
                    StartupTaskRunner(12),
                    pointSum,
                    ArrayList(deviceList)
                ) {
                    finishWithSuccessSerials()
                }
                // Each call builds a new dialog and replaces any earlier one. The sticky event
                // handler then acts on the most recent one.
                dialog = DeviceGetOpsPackEntranceDialog(
                    this@TransferResultActivity,
                    StartupTaskRunner(13),
                    SiteCallbackAdapter(this@TransferResultActivity, 21)
                ) { serials ->
                    // The dialog hands over the serials to claim (another version handed a Boolean
                    // claim result here): the presenter claims their packages and, once done, the
                    // failed items are shown (TransferResultObserver -> showFailedItems).
                    presenter?.selectedItems = serials
                    // The serials must be set before the subscription starts, since
                    // subscribeMaintainPackages runs on the presenter's current selection.
                    presenter?.subscribeMaintainPackages()
                }
                dialog.popupHandler = ScanOwner(this, 15)
                // Claiming from the dialog closes this screen as well, reporting the serials
                // first.
                dialog.onClaimAction = {
                    finishWithSuccessSerials()
                }
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    override fun showFailedItems(usedOpsMapList: ArrayList<Map<String, Any>>) {
        // The maintenance panel is switched to its on state before the failed claims are opened in
        // a separate result view.
        requireBinding().maintainServiceInfo.includeMaintainServiceInfoOn()
        BusinessViewManager.openFreeOpsResult(this, usedOpsMapList)
    }

    companion object {
        /**
         * Used as the hcType when the intent has no "hcType" extra.
         */
        const val DEFAULT_INT = 0
    }
}
