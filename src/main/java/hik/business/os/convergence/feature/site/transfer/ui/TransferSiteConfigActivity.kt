/*
 * Shows the configuration step of moving devices into sites and starts the migration through
 * DeviceTransferPresenter2. The screen and the presenter share state through the transferViewModel
 * held by the DeviceManager singleton. The screen reads the selected tenants and shares from it,
 * writes the chosen time zone id into it, and passes it to the presenter when Migrate is tapped.
 * The presenter reports back through the TransferView callbacks: progress steps, hiding the
 * progress overlay, the final result, errors and list refreshes. Time zone results come back
 * through onActivityResult under either requestCodeTimeZone or the router request code 1001.
 */
package hik.business.os.convergence.feature.site.transfer.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import app.site.transfer.ui.SiteDeviceAdapter
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.onehikid.ClickRouter
import ezpm.util6.CommonUtils2.showToast
import ezpm.util6.StringUtils
import ezpm.contract.TransferView
import dialog.manager.DialogTaskManager
import app.navigation.EntryProvider
import ezpm.extras.intentExtra
import device.transfer.presenter.DeviceTransferPresenter2
import ezpm.timezone.ZoneOffsetCallback
import app.transfer.listener.TransferSiteConfigCallback as TimeZoneSelectCallback
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import app.device.CommonUtils2.setTextWithPrefix

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.SimpleExListView
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.model.TransResultModel
import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.time.ZoneId
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the presenter's view and handles clicks itself, telling the clicked views apart by
 * identity in onClick.
 */
class TransferSiteConfigActivity : BaseMvpActivity<DeviceTransferPresenter2>(), TransferView, View.OnClickListener {

    lateinit var timeZone: TextView
    lateinit var transferSiteConfigTips: TextView
    lateinit var myDeviceList: SimpleExListView
    lateinit var otherShareDeviceList: SimpleExListView
    lateinit var previousBtn: Button
    lateinit var migrateBtn: Button

    lateinit var myPrepareSiteListAdapter: SiteDeviceAdapter
    lateinit var otherPrepareSiteListAdapter: SiteDeviceAdapter
    lateinit var otherShareDeviceLayout: LinearLayout
    lateinit var myDeviceLayout: LinearLayout
    lateinit var transferDeviceLayout: LinearLayout
    lateinit var mLottieAnimationView: LottieAnimationView
    lateinit var tvProcess: TextView
    /**
     * Both request codes are matched in onActivityResult, alongside the literal 1001 used for the
     * router time zone page.
     */
    val requestCodeTimeZone: Int = 100
    val requestCodeSiteMyOrOther: Int = 101
    /**
     * Read from the intent extra "ADD_DEVICE_FAIL_REASON", and it only decides whether the extra
     * MIGRATE_EVENT reports are sent in initView and onClick.
     */
    val isAfterAddDeviceFail: Boolean by intentExtra(this, "ADD_DEVICE_FAIL_REASON")
    /**
     * Copied from the "hcType" extra into presenter.transferType, then forwarded unchanged to
     * TransferResultActivity.
     */
    var hcType: Int = 0
    /**
     * Becomes presenter.isMigrate, and it also picks which analytics event the Migrate button
     * logs.
     */
    var fromHcGuide: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_site_config
    }

    override fun initView() {
        // The presenter is created and attached before any view lookup, because the later lines in
        // initView already set fields on it and call it.
        mPresenter = DeviceTransferPresenter2()
        mPresenter.attachView(this)
        val siteConfigTitle: RelativeLayout = findViewById<RelativeLayout>(R.id.site_config_title)
        (siteConfigTitle.findViewById<View>(R.id.hi_portal_title_text) as TextView).setText(R.string.kOSCVGConfigSite)
        // The value 8 is View.GONE, so the title's right-hand text is hidden and takes no space.
        siteConfigTitle.findViewById<View>(R.id.common_title_right_text).setVisibility(8)
        var leftImageView = siteConfigTitle.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        leftImageView.setOnClickListener(ClickRouter(this, 28))
        timeZone = findViewById<TextView>(R.id.set_time_zone_tv)
        myDeviceList = findViewById<SimpleExListView>(R.id.my_device_list)
        myDeviceList.setScrollEnable(false)
        otherShareDeviceList = findViewById(R.id.other_share_device_list)
        previousBtn = findViewById(R.id.previous)
        migrateBtn = findViewById(R.id.migrate)
        transferSiteConfigTips = findViewById(R.id.transfer_site_config_tips)
        otherShareDeviceLayout = findViewById(R.id.other_share_device_ll)
        myDeviceLayout = findViewById(R.id.my_device_ll)
        transferDeviceLayout = findViewById(R.id.ll_sync_device)
        mLottieAnimationView = findViewById(R.id.animation_view)
        tvProcess = findViewById(R.id.tv_process)
        timeZone.setOnClickListener(this)
        myDeviceLayout.setOnClickListener(this)
        otherShareDeviceLayout.setOnClickListener(this)
        previousBtn.setOnClickListener(this)
        migrateBtn.setOnClickListener(this)

        // A missing intent or a missing extra both give false.
        fromHcGuide = intent?.getBooleanExtra("KEY_FROM_HC_GUIDE", false) ?: false

        if (isAfterAddDeviceFail) {
            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.MIGRATE_EVENT,
                AddDeviceErrorAnalysis.Value.VIEW_MIGRATE_SITE_CONFIG
            )
        }

        hcType = intent?.getIntExtra("hcType", 0) ?: 0
        mPresenter.isMigrate = fromHcGuide
        mPresenter.transferType = hcType
        // Only the presence of this extra is checked, not its contents. Without it the lists are
        // drawn straight from the stored view model, and the call passes false so no time zone
        // lookup is started. With it, loading is left to the presenter.
        val deviceList = intent?.getStringArrayListExtra("select_device_list")
        if (deviceList == null) {

            updateView(false)
        } else {
            mPresenter.loadTransferData()
        }

        var tips = getString(R.string.kOSCVGConfigSiteTips)
        // If formatting throws, the unformatted tips string is kept, so the label is never left
        // blank.
        try {
            tips = StringUtils.formatPlaceholders(tips, LoginServer.getInstance().getDisplayEmail())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        transferSiteConfigTips.text = tips
        // offset of the device's time zone in minutes, sign inverted
        HCBTimeZoneManager.getTimeZone(ZoneOffsetCallback(ZoneId.systemDefault().id,
            this,
            -(TimeZone.getDefault().getOffset(System.currentTimeMillis())/60000),
            5
        ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            requestCodeTimeZone -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // An OK result with no data only sets a hint and leaves the text empty, so
                        // Migrate stays blocked.
                        if (data == null) {
                            timeZone.hint = getString(R.string.kOSCVGNoSelect)
                        } else {
                            val selectedTimeZone = data.getStringExtra("result")
                            timeZone.text = selectedTimeZone
                            // The displayed name is turned into the id stored on the view model
                            // through TIME_ZONE_INDEX, so the name shown and the id sent stay
                            // paired.
                            val timeZoneId = TIME_ZONE_INDEX.getValue(selectedTimeZone)
                            DeviceManager.getInstance().transferViewModel?.synchronizeTimeZone(timeZoneId)
                        }
                    }
                }
            }
            // result of the "select_time_zone_page" router page
            1001 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Data is asserted non-null for an OK result. The payload must be JSON
                        // with "id" and "name", for example {"id":"a","name":"b"}, which shows "b"
                        // and syncs "a".
                        UniversalRouter.getResult(data!!)?.let {
                            try {
                                val json = JSONObject(it)
                                val id = json.getString("id")
                                val name = json.getString("name")
                                timeZone.text = name
                                DeviceManager.getInstance().transferViewModel?.synchronizeTimeZone(id)
                            } catch (e: JSONException) {
                                // malformed result is ignored
                            }
                        }
                    }
                }
            }
            // Coming back from SiteMyOrOtherActivity rebuilds both lists from the shared view
            // model without asking for the time zone again.
            requestCodeSiteMyOrOther -> {
                when (resultCode) {
                    Activity.RESULT_OK -> updateView(false)
                }
            }

        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() runs after the default back handling, and then the transfer dialog task is
        // dismissed the same way the Previous button does it.
        finish()
        DialogTaskManager.dismissTask("DeviceTransferDialogTask")
    }

    override fun onClick(v: View?) {
        if (v == timeZone) {
            // With no time zone chosen yet, the router page opens with selectedId "0" and answers
            // under 1001. Once a time zone is shown, the choice goes through HCBTimeZoneManager
            // with a callback built with the value 1 instead.
            if (timeZone.text.isEmpty()) {
                EntryProvider.getFrameEntry().openActivityForResult(
                    this,
                    1001,
                    "select_time_zone_page",
                    mapOf("selectedId" to "0")
                )
            } else {
                HCBTimeZoneManager.getTimeZone(TimeZoneSelectCallback(this, 1))
            }
        } else if (v == myDeviceLayout) {
            val intent = Intent(this, SiteMyOrOtherActivity::class.java)
            // This static flag is set before the launch because one activity class serves both
            // lists and reads the flag to know which list to show.
            SiteMyOrOtherActivity.showMyDevices = true
            startActivityForResult(intent, requestCodeSiteMyOrOther)
        } else if (v == otherShareDeviceLayout) {
            val intent = Intent(this, SiteMyOrOtherActivity::class.java)
            SiteMyOrOtherActivity.showMyDevices = false
            startActivityForResult(intent, requestCodeSiteMyOrOther)
        } else if (v == previousBtn) {
            finish()
            DialogTaskManager.dismissTask("DeviceTransferDialogTask")
        } else if (v == migrateBtn) {
            // The analytics events are logged before the time zone check, so they are recorded
            // even when the tap is then rejected.
            if (fromHcGuide) {
                FlurryReporter.logEventSafely(DeviceAddAnalysis.EventId.DEVICE_ADD_EVENT_4.eventId)
            } else {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_TRANSFER_CLICK)
                AddDeviceErrorTracker.reportIfEnabled(
                    AddDeviceErrorAnalysis.Key.MIGRATE_STEP_ON_ADD_FAIL,
                    AddDeviceErrorAnalysis.Value.DEVICE_TRANSFER_CLICK
                )
            }

            if (isAfterAddDeviceFail) {
                AddDeviceErrorTracker.report(
                    AddDeviceErrorAnalysis.Key.MIGRATE_EVENT,
                    AddDeviceErrorAnalysis.Value.MIGRATE_SURE_CLICK
                )
            }

            // A time zone must be displayed before migrating. Otherwise the tap ends with a toast
            // and the presenter is not called.
            if (timeZone.text.isEmpty()) {
                showToast(this, getString(R.string.hpp_select_time_zone_first_msg))
                return
            }

            FlurryReporter.logEventChecked(
                "device_sync_transfer_type",
                mapOf("device_sync_transfer_type" to "1")
            )
            // The shared view model is passed as it is and may be null.
            mPresenter.updateDeviceTransferConfig(DeviceManager.getInstance().transferViewModel)
        }
    }

    /**
     * The list of names is ignored here.
     */
    override fun showItems(names: List<*>) {
    }

    /**
     * Each progress step shows the overlay and restarts the animation. The step index is written
     * into tvProcess together with the "%" sign.
     */
    override fun onStepChanged(index: Int) {
        transferDeviceLayout.visibility = View.VISIBLE
        mLottieAnimationView.playAnimation()
        setTextWithPrefix(index, "%", tvProcess)
    }

    /**
     * The result screen is started on top, and this activity stays open underneath.
     */
    override fun showTransResult(model: TransResultModel) {
        val intent = Intent(this, TransferResultActivity::class.java).putExtra(
            "key_trans_data",
            model
        ).putExtra("hcType", hcType)
        startActivity(intent)
    }

    /**
     * Undoes onStepChanged: hides the overlay, stops the animation and resets the label to "0%".
     */
    override fun hideLoading2() {
        transferDeviceLayout.visibility = View.GONE
        mLottieAnimationView.cancelAnimation()
        tvProcess.text = "0%"
    }

    override fun onError(info: ErrorInfo) {
        showError(info)
    }

    /**
     * Both adapters are rebuilt on every call and fed only the items with isSelect set. For
     * example, three tenants with one selected show one row.
     */
    override fun updateView(hasLoadingTimeZoneId: Boolean) {
        val viewModel = DeviceManager.getInstance().transferViewModel
        val tenantViewModels = arrayListOf<PrepareSiteBaseViewModel>()
        viewModel?.getTenants()?.forEach {
            if (it.isSelect) {
                tenantViewModels.add(it)
            }
        }
        myPrepareSiteListAdapter = SiteDeviceAdapter()
        myDeviceList.setAdapter(myPrepareSiteListAdapter)
        myPrepareSiteListAdapter.spinnerItems.clear()
        myPrepareSiteListAdapter.spinnerItems.addAll(tenantViewModels)
        myPrepareSiteListAdapter.notifyDataSetChanged()

        val shardViewModels = arrayListOf<PrepareSiteBaseViewModel>()
        viewModel?.shards?.forEach {
            if (it.isSelect) {
                shardViewModels.add(it)
            }
        }
        otherPrepareSiteListAdapter = SiteDeviceAdapter()
        otherShareDeviceList.setAdapter(otherPrepareSiteListAdapter)
        otherPrepareSiteListAdapter.spinnerItems.clear()
        otherPrepareSiteListAdapter.spinnerItems.addAll(shardViewModels)
        otherPrepareSiteListAdapter.notifyDataSetChanged()

        // Only callers passing true trigger a time zone fetch, and that fetch uses a callback
        // built with the value 0.
        if (hasLoadingTimeZoneId) {
            HCBTimeZoneManager.getTimeZone(TimeZoneSelectCallback(this, 0))
        }
        // A section is hidden only when its source list is null or empty. If the list has items
        // but none is selected, the section stays visible with no rows, and nothing in this method
        // makes a hidden section visible again.
        if (viewModel?.getTenants().isNullOrEmpty()) {
            myDeviceLayout.visibility = View.GONE
        }
        if (viewModel?.shards.isNullOrEmpty()) {
            otherShareDeviceLayout.visibility = View.GONE
        }
    }


}
