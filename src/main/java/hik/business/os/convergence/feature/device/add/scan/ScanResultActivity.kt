/*
 * Shows the IP/domain devices handed over by launch as a selectable list, lets the user pick a
 * site when none was given, and sends the selected devices to AddDevicePresenter2 for a batch add.
 * launch must run before the activity starts, because initView reads the companion's scanResults
 * and siteId. The presenter answers through showUpgradeDevices, onAddSuccess or onError. These
 * routes either open a result screen, passing siteId, resultCode and resultCallback through
 * AddDeviceResultActivity's static fields, or report back through resultCallback. The companion
 * fields are shared by every instance.
 */
package hik.business.os.convergence.feature.device.add.scan

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import ezpm.accountui.ClickActionHandler
import ezpm.activityresult.ActivityResultListener
import ezpm.adddevice.AddDeviceNavigator
import ezpm.adddevice.AddDeviceStore
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.devicepicker.PickerItemClickListener
import ezpm.device2.AddDeviceView
import app.guide.GuideStateHolder
import app.callback6.AccountPrefs
import ezpm.scan2.ResultListAdapter
import ezpm.scan2.SelectAllClickListener
import ezpm.sitelist.SiteListCallback
import hik.business.os.convergence.feature.device.add.manual.NoSiteManagePop
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.home.SiteListDialogFragment
import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.business.os.convergence.model.bean.RequestUpgradeBean
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.SiteListBean
import hik.business.os.convergence.model.bean.hcb.AddDeviceResponse
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.Collections

class ScanResultActivity : BaseMvpActivity<AddDevicePresenter2>(),
    View.OnClickListener, AddDeviceView, SiteListCallback {
    lateinit var addButton: LoadingButton
    lateinit var resultListView: ListView
    lateinit var selectAllText: TextView
    lateinit var adapter: ResultListAdapter
    lateinit var siteNameText: TextView
    lateinit var chooseSiteLayout: LinearLayout
    lateinit var tipsLayout: LinearLayout
    var allSelected = false

    override fun showLoading2() {}
    /**
     * Counts entries in scanResults whose isSelected is true. The button is enabled only when at
     * least one is selected and a site id is set: for example, 2 selected with siteId "" leaves it
     * disabled. In the shown code it is called from onSiteSelected.
     */
    fun updateAddButtonState() {
        var num = 0
        scanResults.forEach {
            if (it.isSelected) num++
        }
        addButton.isEnabled = num > 0 && siteId.isNotEmpty()
    }
    /**
     * Opens SiteListDialogFragment hosted by this activity, with requestCode used as its
     * selectedIndex, and logs the site-list event before showing it.
     */
    override fun showUpgradeProgress(requestCode: Int) {
        val fragment = SiteListDialogFragment()
        val fragmentManager = supportFragmentManager
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SELECT_SITE_LIST_FUNCTION)
        fragment.selectedIndex = requestCode
        fragment.activity = this
        fragment.show(fragmentManager)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // pendingFlag comes from the last onSiteSelected; when it is true, the callback hears
        // resultCode with result 0 and no data.
        if (pendingFlag) {
            resultCallback?.onActivityResult2(resultCode, 0, null)
        }
        FlurryReporter.endTimer(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME)
        finish()
    }

    override fun showDetectInfos(deviceDetectInfos: DetectInfosViewModel) {}
    override fun showAddError(result: String, viewModel: AddDeviceModel) {}
    override fun dismissDialog() {}
    /**
     * Receives the added devices and picks a result route by count and by inSite. Within a site,
     * each device becomes an AddDeviceResponse opened through AddDeviceNavigator; otherwise
     * AddDeviceResultActivity is started with extras. Every route then updates the guide step if
     * one is active, sets RESULT_OK and finishes.
     */
    override fun showUpgradeDevices(devices: List<*>, inSite: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val result = devices as List<SiteDeviceListBean.ListBean>
        showSuccess(getString(R.string.kOSCVGAddSuccess))
        FlurryReporter.submitEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME)
        // Two or more devices take the multi-device route. A single device goes to the else
        // branch, which sends per-device details such as category, sub type and upgrade flags.
        if (result.size > 1) {
            val serials = ArrayList<String>()
            val names = ArrayList<String>()
            if (inSite) {
                // Builds one AddDeviceResponse per device, copying deviceCategory into
                // siteDeviceCategory because the constructor does not take it.
                val responseList = ArrayList<AddDeviceResponse>()
                for (deviceSuccessListBean in result) {
                    serials.add(deviceSuccessListBean.deviceSerial)
                    names.add(deviceSuccessListBean.deviceName)
                    val resultResponse = AddDeviceResponse(
                        deviceSuccessListBean.deviceSerial, deviceSuccessListBean.errorCode,
                        deviceSuccessListBean.hcbServiceDeviceType,
                        deviceSuccessListBean.id, deviceSuccessListBean.areaId
                    )
                    resultResponse.siteDeviceCategory = deviceSuccessListBean.deviceCategory
                    responseList.add(resultResponse)
                }
                AddDeviceNavigator.showAddDeviceResult(siteId, true, responseList)
            } else {
                // Serials and names are filled in the same order, so index i of both lists
                // describes the same device, e.g. 3 devices give two lists of 3.
                result.forEach { serials.add(it.deviceSerial); names.add(it.deviceName) }
                val intent = Intent(this, AddDeviceResultActivity::class.java)
                    .putExtra("addResult", true).putExtra("isMultiDevices", true)
                    .putStringArrayListExtra("deviceSerials", serials)
                    .putStringArrayListExtra("deviceNames", names)
                // Request code, site id and listener travel through AddDeviceResultActivity's
                // static fields rather than the intent. inSite is set to true on this branch even
                // though the inSite argument was false.
                AddDeviceResultActivity.requestCode = resultCode
                AddDeviceResultActivity.siteId = siteId
                AddDeviceResultActivity.resultListener = resultCallback
                AddDeviceResultActivity.inSite = true
                startActivity(intent)
            }
        } else {
            val bean = result[0]
            // Records the single device's type in AddDeviceStore before either single-device route
            // runs.
            AddDeviceStore.getInstance().setDeviceType(bean.deviceType)
            if (inSite) {
                val responseList = ArrayList<AddDeviceResponse>()
                val response = AddDeviceResponse(bean.deviceSerial, bean.errorCode,
                        bean.hcbServiceDeviceType, bean.id, bean.areaId)
                response.siteDeviceCategory = bean.deviceCategory
                responseList.add(response)
                AddDeviceNavigator.showAddDeviceResult(siteId, true, responseList)
            } else {
                val intent = Intent(this, AddDeviceResultActivity::class.java)
                    .putExtra("addResult", true)
                    .putExtra("deviceCategory", bean.deviceCategory)
                    .putExtra("device_sub_type", bean.deviceSubType)
                    .putExtra("deviceName", bean.deviceName)
                    .putExtra("deviceSerial", bean.deviceSerial)
                    .putExtra("isTooLow", bean.supportIsapi == 2 || bean.supportIsapi == 0)
                    .putExtra("isOem", bean.supportIsapi == 5)
                    .putExtra("isNVRSupportCloudStorage", bean.supportCloudStorage)
                AddDeviceResultActivity.requestCode = resultCode
                AddDeviceResultActivity.siteId = siteId
                AddDeviceResultActivity.resultListener = resultCallback
                AddDeviceResultActivity.inSite = true
                startActivity(intent)
            }
        }

        //新手指引 流程 扫码添加真实设备成功 下一步引导远程配置
        if (GuideStateHolder.hasStep()) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_REAL_DEVICE_SUCCESS)
            GuideStateHolder.setStep(GuideState.Step.RemoteConfig)
        }

        // RESULT_OK is set before finish so the activity that started this screen sees the add as
        // successful.
        setResult(Activity.RESULT_OK)
        finish()
    }
    /**
     * Single-device success route: inSite here depends on whether siteId is non-empty, unlike
     * showUpgradeDevices, which sets it to true.
     */
    override fun onAddSuccess(deviceModel: AddDeviceSuccessResponse) {
        showSuccess(getString(R.string.kOSCVGAddSuccess))
        val inSite = siteId.isNotEmpty()
        TextUtils.isEmpty(deviceModel.siteDeviceModel.deviceType)
        val intent = Intent(this, AddDeviceResultActivity::class.java).putExtra("addResult", true)
                .putExtra("deviceCategory", deviceModel.deviceCategory)
                .putExtra("deviceName", deviceModel.deviceName)
                .putExtra("deviceSerial", deviceModel.deviceSerial)
                .putExtra("isNVRSupportCloudStorage", deviceModel.isSupportCloudStorage)
                .putExtra("device_sub_type", deviceModel.siteDeviceModel.deviceSubType)
                .putExtra("have_config_permission", deviceModel.siteDeviceModel.hasConfigPermission())
        val requestUpgradeBean = deviceModel.requestUpgradeBean
        // is_must_upgrade is added only when the upgrade results list is non-null and non-empty,
        // taken from the first element's mustUpgrade == 1. With no results the extra is absent.
        if (requestUpgradeBean.results != null && !requestUpgradeBean.results.isEmpty()) {
            intent.putExtra("is_must_upgrade",
                (requestUpgradeBean.results[0] as RequestUpgradeBean.ResuleBean).mustUpgrade == 1)
        }
        AddDeviceResultActivity.requestCode = resultCode
        AddDeviceResultActivity.siteId = siteId
        AddDeviceResultActivity.resultListener = resultCallback
        AddDeviceResultActivity.inSite = inSite
        startActivity(intent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_result_list
    }

    override fun initView() {
        // The presenter is created and attached first, since the click handlers wired below call
        // into mPresenter.
        mPresenter = AddDevicePresenter2()
        mPresenter.attachView(this)

        val titleBar = findViewById<RelativeLayout>(R.id.scan_result_add_title)
        with(titleBar) {
            findViewById<TextView>(R.id.hi_portal_title_text).text =
                getString(R.string.kOSCVGScanResultTitle)
            // Both title-bar controls use SelectAllClickListener, with 0 for the left image and 1
            // for the right select-all text.
            findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener(
                SelectAllClickListener(this@ScanResultActivity, 0)
            )
            selectAllText = findViewById<TextView>(R.id.common_title_right_text).apply {
                text = getString(R.string.kOSCVGSelectAll)
                setOnClickListener(SelectAllClickListener(this@ScanResultActivity, 1))
            }
        }
        addButton = findViewById(R.id.ll_scan_result_add)
        resultListView = findViewById(R.id.scan_result_list)
        // The adapter receives this activity and the companion scanResults list, the same list
        // that updateAddButtonState and onClick read selection flags from.
        val listAdapter = ResultListAdapter(0)
        listAdapter.first = this
        listAdapter.second = scanResults
        adapter = listAdapter
        resultListView.adapter = listAdapter
        // With no results, the list is removed from layout and the select-all text is made
        // INVISIBLE, which keeps its space in the title bar.
        if (scanResults.size == 0) {
            resultListView.visibility = View.GONE
            selectAllText.visibility = View.INVISIBLE
        } else {
            resultListView.visibility = View.VISIBLE
            selectAllText.visibility = View.VISIBLE
        }
        tipsLayout = findViewById(R.id.ipdomian_add_tips_layout)
        // The tips banner stays hidden once the saved tip string contains "ip_domain_tip"; the
        // close icon is handled by ClickActionHandler with code 9.
        tipsLayout.visibility = if (AccountPrefs.getInstance().getIpDomainTips()!!.contains("ip_domain_tip")) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.ipdomian_add_tips_close).setOnClickListener(ClickActionHandler(this, 9))
        chooseSiteLayout = findViewById(R.id.choose_site_ll)
        siteNameText = findViewById<TextView>(R.id.choose_site_tv)
        // The site chooser appears only when launch was given an empty site id, and each case logs
        // a different entry event.
        if (siteId.isEmpty()) {
            chooseSiteLayout.visibility = View.VISIBLE
            FlurryReporter.logEventKey(FlurryAnalysisEnum.ENTER_IPDOMAIN_ADD_IN_BATCH_NEED_SITE_SELECT_FUNCTION)
        } else {
            chooseSiteLayout.visibility = View.GONE
            FlurryReporter.logEventKey(FlurryAnalysisEnum.ENTER_IPDOMAIN_ADD_IN_BATCH_FUNCTION)
        }
        resultListView.onItemClickListener = PickerItemClickListener(this, 4)
        addButton.setOnClickListener(this)
        chooseSiteLayout.setOnClickListener(this)
    }

    override fun onDeviceReady(deviceModel: AddDeviceModel) {}
    override fun showAddDevice(deviceModel: AddDeviceModel) {}
    override fun showIpDomainDevice(ipDomainDevice: IPDomainDeviceModel) {}
    override fun setIpDomainResult(result: Boolean, errorCode: IPDomainDeviceModel) {}
    override fun showUpgradePackage(deviceDetectInfos: DetectInfosViewModel,
        availableIP: LanDeviceUpgradePackAddressBean.AddressListBean,
        currentIp: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean,
        supportNoIpUpgrade: Boolean) {
    }

    /**
     * For the add button, each selected entry becomes an IPDomainDeviceModel. The address falls
     * back to the domain when the address is empty, and the port becomes a string, e.g. 8000
     * becomes "8000". The count is logged and the list is sent with siteId to the presenter.
     */
    override fun onClick(event: View) {
        if (event.id == R.id.ll_scan_result_add) {
            val devQt = scanResults.size
            if (devQt > 0) {
                val deviceModels = ArrayList<IPDomainDeviceModel?>()
                scanResults.forEach {
                    if (it.isSelected) {
                        val deviceModel = IPDomainDeviceModel()
                        deviceModel.deviceName = it.deviceName
                        deviceModel.deviceAddress = if (!TextUtils.isEmpty(it.address)) it.address else it.domain
                        deviceModel.devicePort = "" + it.port
                        deviceModel.deviceUserName = it.user
                        deviceModel.deviceUserPassword = it.password
                        deviceModels.add(deviceModel)
                    }
                }
                //数据上报 (IPDOMAIN域名转设备添加，本次添加设备的总数)
                FlurryReporter.logEventChecked(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_DEVICE_COUNT.key,
                    Collections.singletonMap(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_DEVICE_COUNT.key, deviceModels.size.toString()))
                mPresenter.addIpDomainDevices(siteId, deviceModels)
            }
            // The site-select click event is logged only when the chooser is visible, that is,
            // when no site was passed in.
            if (chooseSiteLayout.visibility == View.VISIBLE) FlurryReporter.logEventKey(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_NEED_SITE_SELECT_ONCLICK_FUNCTION)
            FlurryReporter.logEventKey(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_ONCLICK_FUNCTION)
        }
        else if (event == chooseSiteLayout) {
            // Users with the permission checked by hasPermission0Or7 go through
            // mPresenter.showDeviceStatus(3); the others see NoSiteManagePop.
            if (LoginServer.getInstance().hasPermission0Or7()) {
                mPresenter.showDeviceStatus(3)
            } else {
                NoSiteManagePop.show(this)
            }
        }
    }
    /**
     * Set from onSiteSelected's isDoPending and read by onBackPressed.
     */
    var pendingFlag = false
    /**
     * Writes the chosen site into the shared siteId, so the next add and the result screens use
     * it, then rechecks the add button.
     */
    override fun onSiteSelected(site: SiteListBean.RowsBean, isDoPending: Boolean) {
        pendingFlag = isDoPending
        siteNameText.text = site.siteName
        siteId = site.id
        updateAddButtonState()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback, so later onError or onBackPressed calls have nothing to
        // report to.
        resultCallback = null
    }
    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
        FlurryReporter.submitEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME)
        // Only error code OSCVG000020 reports back: the caller gets siteId with RESULT_OK. The
        // callback is then nulled so it fires at most once, and the screen closes. Other errors
        // leave the screen open.
        if (errorInfo.errorCodeString == "OSCVG000020") {
            if (resultCallback != null) {
                val data = Intent()
                data.putExtra("siteId", siteId)
                resultCallback!!.onActivityResult2(resultCode, Activity.RESULT_OK, data)
                resultCallback = null
                finish()
            }
        }
    }

    /**
     * State shared by all instances; launch writes it, and the activity and
     * AddDeviceResultActivity read it.
     */
    companion object {
        @JvmField
        var resultCallback: ActivityResultListener? = null
        @JvmField
        val scanResults = ArrayList<LocalDeviceQRCodeInfo>()
        @JvmField
        var siteId = ""
        @JvmField
        var resultCode = 0
        @JvmStatic
        fun launch(activity: Activity, sId: String, callback: ActivityResultListener?, results: List<LocalDeviceQRCodeInfo>) {
            // resultCode is always 1 here; it is what later results are reported under.
            resultCode = 1
            siteId = sId
            resultCallback = callback
            // The contents are replaced in place because scanResults is a val, and the adapter is
            // given this same list.
            with(scanResults) {
                clear()
                addAll(results)
            }
            activity.startActivity(Intent(activity, ScanResultActivity::class.java))
        }
    }
}
