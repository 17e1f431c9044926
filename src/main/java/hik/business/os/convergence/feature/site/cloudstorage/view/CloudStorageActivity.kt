/*
 * Shows a site's cloud storage status: onBindingCreated reads the site id from the router params,
 * wires the click and refresh listeners, then asks the presenter to load that site's info. The
 * presenter answers through the View callbacks. showCloudStorageInfo fills the pie chart, the
 * status count list and the device list, or shows the empty layout when no device is returned.
 * showEnableCSDevices picks a device, directly or through a dialog, and opens a Flutter settings
 * page or an associated channel page for it. The needsRefresh flag, set before the settings page
 * opens, makes the next onResume scroll to the top and reload through refreshListener.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.accountui.ActionClickListener
import ezpm.accountui.ClickActionHandler
import ezpm.activityresult.BackPressHandler
import ezpm.cloudstorage.CloudStorageActivityCallback
import ezpm.cloudstorage.CloudStorageClickListener
import ezpm.cloudstorage.CloudStorageDeviceListener
import ezpm.utils.AppUtils2
import ezpm.util6.GsonUtils
import app.torvarex.AppHelper
import app.log.StringFormatter
import app.navigation.EntryProvider
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.component.widget.easychartwidget.entity.PieDataEntity
import hik.business.os.convergence.databinding.FragmentCloudStorageBinding
import hik.business.os.convergence.feature.home.model.StaticsAbnormalListAdapter
import hik.business.os.convergence.feature.home.model.StaticsAbnormalModel
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageIntentParam
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.cloudstorage.presenter.CloudStoragePresenter
import hik.business.os.convergence.feature.site.cloudstorage.presenter.ICloudStorageContract
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * The router registers this activity under this path and passes its params as JSON, which is read
 * back with UniversalRouter.getParams(intent).
 */
@Route(path = "/site/cloudStorage")
class CloudStorageActivity : BaseActivity2<FragmentCloudStorageBinding>(), ICloudStorageContract.View, BackPressHandler {
    companion object {
        @JvmStatic
        fun openShareLink() {
            // Starts from whatever activity AppHelper reports as current; when there is none,
            // nothing is opened.
            val activity = AppHelper.getInstance().currentActivity ?: return
            val intent = Intent(Intent.ACTION_VIEW)
            // A fixed link sent with ACTION_VIEW, so any installed app that handles the scheme may
            // receive it.
            intent.data = Uri.parse("https://docs.example/analysisQR/showQR/3f1d2206?guid=index.html%3Fshare%3DGUID-0A76EE36-BE80-40CF-B15C-C1AFF108C8E6")
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onBindingCreated; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: CloudStoragePresenter
    /**
     * Points to this same activity once onBindingCreated runs; until then the refresh and spinner
     * calls made through it do nothing.
     */
    var hostActivity: CloudStorageActivity? = null
    /**
     * Set when the settings page is opened and consumed by the next onResume.
     */
    var needsRefresh = false
    /**
     * The same callback type also handles settingsLauncher results, but that launcher gets its own
     * instance.
     */
    var refreshListener: CloudStorageActivityCallback? = null
    val abnormalAdapter: StaticsAbnormalListAdapter = StaticsAbnormalListAdapter(this)
    val deviceAdapter: CloudStorageListAdapter = CloudStorageListAdapter()
    /**
     * Empty until onBindingCreated parses the router params.
     */
    var siteId: String = ""
    /**
     * The site of the router params' siteId (CloudStorageIntentParam carries only the id), looked up
     * in the repository on first access and reused; null for a site the repository does not hold.
     */
    val siteModel: SiteModel? by lazy {
        RepositoryManager.getInstance().getSiteDataById(
            GsonUtils.GSON.fromJson(UniversalRouter.getParams(intent), CloudStorageIntentParam::class.java).siteId
        )
    }

    /**
     * Registered in a property initializer, which runs during construction, before the activity
     * starts, as the Activity Result API requires.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            CloudStorageActivityCallback(this))

    override fun FragmentCloudStorageBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // Parsed separately from siteModel, though both read the same params JSON.
        siteId = GsonUtils.GSON.fromJson(UniversalRouter.getParams(intent), CloudStorageIntentParam::class.java).siteId
        presenter = CloudStoragePresenter(this@CloudStorageActivity)
        learnMoreTv.setOnClickListener(CloudStorageClickListener(this@CloudStorageActivity, 0))
        helpTv.visibility = View.VISIBLE
        helpTv2.visibility = View.VISIBLE
        helpTv.setOnClickListener(ActionClickListener(this@CloudStorageActivity, 6))
        helpTv2.setOnClickListener(ActionClickListener(this@CloudStorageActivity, 7))
        channelStaticsList.adapter = abnormalAdapter
        deviceAdapter.itemClickListener = CloudStorageDeviceListener(this@CloudStorageActivity)
        deviceRecyclerView.adapter = deviceAdapter
        enableServiceBtn.setOnClickListener(ClickActionHandler(this@CloudStorageActivity, 2))
        cloudStorageHelpIv.setOnClickListener(CloudStorageClickListener(this@CloudStorageActivity, 1))
        cloudStorageTipIv.setOnClickListener(CloudStorageClickListener(this@CloudStorageActivity, 2))
        addDeviceBtn.setOnClickListener(CloudStorageClickListener(this@CloudStorageActivity, 3))
        refreshListener = CloudStorageActivityCallback(this@CloudStorageActivity)
        hostActivity = this@CloudStorageActivity
        swipeRefreshLayout.setOnRefreshListener(refreshListener)
        // Loads by siteModel's id rather than siteId, so a site missing from the repository sends
        // an empty id.
        presenter.loadCloudStorageInfo(siteModel?.id ?: "", true)
    }

    /**
     * Inflated with no parent view.
     */
    override fun onCreateBinding(savedInstanceState: Bundle?): FragmentCloudStorageBinding =
            FragmentCloudStorageBinding.inflate(layoutInflater, null)

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes don't reload again unless a settings page
        // sets it once more.
        if (needsRefresh) {
            needsRefresh = false
            binding?.scrollView?.smoothScrollTo(0, 0)
            hostActivity?.refreshData()
        }
    }

    override fun isBackAllowed(): Boolean {
        // True when the binding or empty layout is missing or the empty layout isn't visible,
        // which is the case whenever the data layout is showing.
        val noData = binding == null || binding?.emptyLayout == null || binding?.emptyLayout?.visibility != View.VISIBLE
        // True only when the scroll view exists and can still scroll upward (direction -1).
        val canScrollUpByScrollView = binding != null && binding?.scrollView != null && binding?.scrollView?.canScrollVertically(-1)
                ?: false
        // While the empty layout is shown the scroll position is not checked
        return !(noData && canScrollUpByScrollView)
    }

    override fun showNoData() {
        // Only stops the spinner; showCloudStorageInfo decides which layout is visible.
        hostActivity?.binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun hideRefreshing() {
        hostActivity?.binding?.swipeRefreshLayout?.isRefreshing = false
    }

    fun refreshData() {
        // The spinner is shown by hand and the listener is called directly, because setting
        // isRefreshing from code does not fire the OnRefreshListener.
        binding?.swipeRefreshLayout?.isRefreshing = true
        refreshListener?.onRefresh()
    }

    fun openCloudStoragePage() {
        // An empty siteId is sent when the site isn't in the repository.
        val data = mapOf("siteId" to (siteModel?.id ?: ""))
        EntryProvider.getFrameEntry().openFlutterPage(this, "cloudStorage", data)
    }

    override fun showCloudStorageInfo(cloudStorageInfo: CloudStorageViewModel) {
        binding?.run {
            val rootLayout = dataLayout
            val noDataLayout = emptyLayout
            // With no devices, the method returns here, so the chart, status list and device
            // adapter keep whatever they showed before.
            if (cloudStorageInfo.deviceList.isEmpty()) {
                noDataLayout.visibility = View.VISIBLE
                rootLayout.visibility = View.GONE
                return
            }
            noDataLayout.visibility = View.GONE
            rootLayout.visibility = View.VISIBLE
            // The title count is the sum of all four statuses; for example 3 activated, 1
            // expiring, 0 expired and 2 inactive gives 6.
            channelStaticsTitle.text = StringFormatter.format(this@CloudStorageActivity,
                    R.string.kOSCVGCloudStorageEnabledChannel, (cloudStorageInfo.activatedNum + cloudStorageInfo.expireSoonNum + cloudStorageInfo.expiredNum + cloudStorageInfo.inactivatedNum).toString())
            // Declared nullable, but it always holds a new ArrayList.
            val channelStaticsPieDataList: MutableList<PieDataEntity?>? = ArrayList()

            val activatedNum = cloudStorageInfo.activatedNum
            val expireSoonNum = cloudStorageInfo.expireSoonNum
            val expiredNum = cloudStorageInfo.expiredNum
            val inactivatedNum = cloudStorageInfo.inactivatedNum
            // When every count is zero, four zero-valued slices, one per status color, are added
            // so the chart still gets a list of four entries.
            if (activatedNum == 0 && expireSoonNum == 0 && expiredNum == 0 && inactivatedNum == 0) {
                channelStaticsPieDataList?.add(PieDataEntity(value = 0f, color = Color.parseColor("#4A63F3")))
                channelStaticsPieDataList?.add(PieDataEntity(value = 0f, color = Color.parseColor("#F5A623")))
                channelStaticsPieDataList?.add(PieDataEntity(value = 0f, color = Color.parseColor("#D0021B")))
                channelStaticsPieDataList?.add(PieDataEntity(value = 0f, color = Color.parseColor("#9B9B9B")))
            } else {
                // Otherwise only non-zero counts become slices, in the order activated, expiring
                // soon, expired, inactivated; counts 3, 0, 1, 0 give two slices, of 3 and 1.
                if (activatedNum != 0) {
                    channelStaticsPieDataList?.add(PieDataEntity(value = activatedNum.toFloat(), color = Color.parseColor("#4A63F3")))
                }
                if (expireSoonNum != 0) {
                    channelStaticsPieDataList?.add(PieDataEntity(value = expireSoonNum.toFloat(), color = Color.parseColor("#F5A623")))
                }
                if (expiredNum != 0) {
                    channelStaticsPieDataList?.add(PieDataEntity(value = expiredNum.toFloat(), color = Color.parseColor("#D0021B")))
                }
                if (inactivatedNum != 0) {
                    channelStaticsPieDataList?.add(PieDataEntity(value = inactivatedNum.toFloat(), color = Color.parseColor("#9B9B9B")))
                }
            }
            channelStaticsChart.setDataList(channelStaticsPieDataList)
            // Unlike the chart, this list always has four rows, zero counts included.
            val modelList: MutableList<StaticsAbnormalModel> = ArrayList()
            modelList.add(StaticsAbnormalModel(0, cloudStorageInfo.activatedNum, getString(R.string.kOSCVGNormal)))
            modelList.add(StaticsAbnormalModel(0, cloudStorageInfo.expireSoonNum, getString(R.string.kOSCVGExpiringSoon)))
            modelList.add(StaticsAbnormalModel(0, cloudStorageInfo.expiredNum, getString(R.string.kOSCVGHaveExpired)))
            modelList.add(StaticsAbnormalModel(0, cloudStorageInfo.inactivatedNum, getString(R.string.kOSCVGInactivated)))
            abnormalAdapter.run {
                clear()
                addAll(modelList)
            }
            // Replaces the whole device list and redraws every row.
            deviceAdapter.devices = cloudStorageInfo.deviceList
            deviceAdapter.notifyDataSetChanged()
        }

    }

    override fun showEnableCSDevices(devices: ArrayList<SelectCSDevice>) {
        // An empty list does nothing; no dialog is shown.
        if (devices.isEmpty()) return
        devices.run {
            // Only a single selectable device skips the dialog; a single device that can't be
            // selected still goes through it.
            if (size == 1) {
                val device = this[0]
                if (device.canSelect) {
                    // 不需要选择，直接开启配置页
                    openDeviceSettings(device)
                    return
                }
            }

            // The device chosen in the dialog is routed by openDeviceSettings, just as the
            // single-device case is.
            AppUtils2.showDeviceSelectDialog(this@CloudStorageActivity, devices) { d ->
                openDeviceSettings(d)
            }
        }
    }

    fun openDeviceSettings(device: SelectCSDevice) {
        // An enableChannel of 0 opens the settings page; any other value opens the channel page
        // instead.
        when (device.enableChannel) {
            0 -> {
                val data = hashMapOf<String, Any?>("deviceSerial" to device.deviceSerial)
                data["siteId"] = siteModel?.id
                // Set before the page opens, so returning to this screen triggers a reload in
                // onResume.
                needsRefresh = true
                EntryProvider.getFrameEntry().openFlutterPage(this@CloudStorageActivity, "cloud_storage/cloud_storage_settings_page", data)
            }
            else -> {
                // 跳转至通道配置
                openAssociatedChannelPage(device.deviceSerial, device.deviceName, device.deviceType)
            }
        }
    }

    /**
     * Builds the argument map for the Flutter associated channel page from the device fields and
     * the site.
     */
    fun openAssociatedChannelPage(deviceSerial: String?, deviceName: String?, deviceType: SiteDeviceCategory) {

        val data = hashMapOf<String, Any?>(
                "deviceName" to deviceName,
                "deviceSerial" to deviceSerial
        )
        data["siteId"] = siteModel?.id
        // The category is passed by its value, not the enum itself.
        data["deviceCategory"] = deviceType.value

        // Stays UNKNOWN when the site is null, the repository has no such device, or the device
        // has no subtype.
        var deviceSubType = SiteDeviceSubType.UNKNOWN
        siteModel?.let {
            val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(it.id, deviceSerial)
            siteDeviceModel?.deviceSubType?.let { type ->
                deviceSubType = type
            }
        }
        // The subtype value is passed as a string.
        data["deviceSubType"] = deviceSubType.value.toString()
        // The entrance is always 0 from this screen.
        data["entrance"] = 0

        EntryProvider.getFrameEntry().openFlutterPage(this, "associated_channel_page", data)
    }

}
