/*
 * Shows the cloud storage page for devices and channels. When the binding is created, it wires the
 * click handlers and two adapters, creates the presenter and asks it to load data. The presenter
 * answers through showCloudStorageInfo and showEnableCSDevices. showCloudStorageInfo switches
 * between the empty and data layouts, builds pie slices and four statistics rows from the status
 * counts, and gives the device list to the list adapter. Opening a device or channel page sets
 * needsScrollToTop, and onResume clears it once and scrolls back to the top; navigation goes to
 * named Flutter pages with parameter maps, or to a router URL carrying JSON.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding

import com.google.gson.Gson

import ezpm.accountui.ClickActionHandler
import ezpm.cloudstorage.CloudStorageDeviceHandler
import ezpm.cloudstorage.CloudStorageFragmentClickListener
import ezpm.cloudstorage.CloudStorageFragmentResultCallback
import app.log.StringFormatter
import app.lambdas.DispatchingLambda
import app.navigation.EntryProvider
import ezpm.utils.AppUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.component.widget.easychartwidget.entity.PieDataEntity
import hik.business.os.convergence.databinding.FragmentCloudStorageBinding
import hik.business.os.convergence.feature.home.model.StaticsAbnormalListAdapter
import hik.business.os.convergence.feature.home.model.StaticsAbnormalModel
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.cloudstorage.presenter.CloudStoragePresenter
import hik.business.os.convergence.feature.site.cloudstorage.presenter.ICloudStorageContract
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class CloudStorageFragment : BaseFragment2<ViewBinding>(), ICloudStorageContract.View {

    /**
     * Assigned in onBindingCreated; any presenter?. call made before then does nothing.
     */
    internal var presenter: CloudStoragePresenter? = null
    /**
     * Lazy because requireContext throws when no context is attached; it is first touched in
     * onBindingCreated, after attachment.
     */
    val abnormalAdapter by lazy { StaticsAbnormalListAdapter(requireContext()) }
    val cloudStorageListAdapter: CloudStorageListAdapter = CloudStorageListAdapter()
    /**
     * Registered in init with callback argument 1, then assigned again in onAttach with argument
     * 0, so after attachment the field holds the onAttach registration.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    init {
        // registerForActivityResult has to be called before the fragment is created, which is why
        // it runs during construction.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CloudStorageFragmentResultCallback(this, 1)
        )
    }

    // true 跳转子页面时的标志
    // false onResume() 从子页面返回时的标志
    var needsScrollToTop = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the launcher stored by init; later launches use this one.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CloudStorageFragmentResultCallback(this, 0),
        )
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewBinding {
        return FragmentCloudStorageBinding.inflate(inflater, container)
    }

    override fun ViewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val viewBinding = this
        // The base class is generic over ViewBinding, so the receiver is cast; any other binding
        // type would throw ClassCastException here.
        val binding = viewBinding as FragmentCloudStorageBinding
        // A new presenter is made on each binding creation, so a recreated view gets a fresh one.
        presenter = CloudStoragePresenter(this@CloudStorageFragment)
        binding.learnMoreTv.setOnClickListener(CloudStorageFragmentClickListener(this@CloudStorageFragment, 0))
        binding.channelStaticsList.adapter = abnormalAdapter
        binding.deviceRecyclerView.adapter = cloudStorageListAdapter
        binding.enableServiceBtn.setOnClickListener(ClickActionHandler(this@CloudStorageFragment, 3))
        binding.cloudStorageHelpIv.setOnClickListener(CloudStorageFragmentClickListener(this@CloudStorageFragment, 1))
        binding.cloudStorageTipIv.setOnClickListener(CloudStorageFragmentClickListener(this@CloudStorageFragment, 2))
        binding.addDeviceBtn.setOnClickListener(CloudStorageFragmentClickListener(this@CloudStorageFragment, 3))
        // onCreateViewHolder hands each holder the listener value current at that moment, so it
        // must be set before rows are created to reach them.
        cloudStorageListAdapter.itemClickListener = CloudStorageDeviceHandler(this@CloudStorageFragment)
        // Starts the load, and results return through showCloudStorageInfo.
        presenter?.loadCloudStorageInfo("", true)
    }

    override fun onResume() {
        super.onResume()
        // Set only by openDeviceEntry and openLinkedChannelPage just before leaving; it is cleared
        // first so later resumes do not scroll again.
        if (needsScrollToTop) {
            needsScrollToTop = false
            // The safe cast yields null when there is no binding of this type, and then nothing
            // scrolls.
            val binding = binding as? FragmentCloudStorageBinding
            binding?.scrollView?.smoothScrollTo(0, 0)
        }
    }

    override fun showCloudStorageInfo(viewModel: CloudStorageViewModel) {
        // Returns early when the view binding is gone, so late presenter results are dropped.
        val binding = binding as? FragmentCloudStorageBinding ?: return
        val dataLayout = binding.dataLayout
        val emptyLayout = binding.emptyLayout
        // The empty state depends only on deviceList, and the counts are ignored here.
        if (viewModel.deviceList.isEmpty()) {// 空视图
            dataLayout.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        } else {// 有数据视图
            dataLayout.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE

            // 云存储业务总体统计数据
            binding.channelStaticsTitle.text = StringFormatter.formatString(this, R.string.kOSCVGCloudStorageEnabledChannel,
                (viewModel.activatedNum + viewModel.expireSoonNum + viewModel.expiredNum + viewModel.inactivatedNum).toString())
            // The title above shows the sum of the four counts; for example, 3, 1, 0 and 2 give
            // "6".
            val pieDataList = arrayListOf<PieDataEntity>()
            // When all four counts are 0, four 0-valued slices, one per status colour, are added
            // in place of an empty list.
            if (viewModel.activatedNum == 0 &&
                viewModel.expireSoonNum == 0 &&
                viewModel.expiredNum == 0 &&
                viewModel.inactivatedNum == 0) {
                // 全为0
                pieDataList.add(PieDataEntity(value = 0F, color = Color.parseColor("#4A63F3")))
                pieDataList.add(PieDataEntity(value = 0F, color = Color.parseColor("#F5A623")))
                pieDataList.add(PieDataEntity(value = 0F, color = Color.parseColor("#D0021B")))
                pieDataList.add(PieDataEntity(value = 0F, color = Color.parseColor("#9B9B9B")))
            } else {
                // 已生效
                if (viewModel.activatedNum != 0) {
                    pieDataList.add(PieDataEntity(value = viewModel.activatedNum.toFloat(), color = Color.parseColor("#4A63F3")))
                }
                // 即将到期
                if (viewModel.expireSoonNum != 0) {
                    pieDataList.add(PieDataEntity(value = viewModel.expireSoonNum.toFloat(), color = Color.parseColor("#F5A623")))
                }
                // 已到期
                if (viewModel.expiredNum != 0) {
                    pieDataList.add(PieDataEntity(value = viewModel.expiredNum.toFloat(), color = Color.parseColor("#D0021B")))
                }
                // 未激活
                if (viewModel.inactivatedNum != 0) {
                    pieDataList.add(PieDataEntity(value = viewModel.inactivatedNum.toFloat(), color = Color.parseColor("#9B9B9B")))
                }
            }
            // Slices follow the order activated, expiring soon, expired, inactivated, and zero
            // counts are skipped; counts 5, 0, 2, 0 give two slices, 5 and 2.
            binding.channelStaticsChart.dataList = pieDataList
            // Unlike the pie, this list always has four rows, zero counts included.
            val staticsList = arrayListOf<StaticsAbnormalModel>()
            staticsList.add(StaticsAbnormalModel(0, viewModel.activatedNum, getString(R.string.kOSCVGNormal)))
            staticsList.add(StaticsAbnormalModel(0, viewModel.expireSoonNum, getString(R.string.kOSCVGExpiringSoon)))
            staticsList.add(StaticsAbnormalModel(0, viewModel.expiredNum, getString(R.string.kOSCVGHaveExpired)))
            staticsList.add(StaticsAbnormalModel(0, viewModel.inactivatedNum, getString(R.string.kOSCVGInactivated)))
            // Clearing before adding replaces the previous rows instead of appending to them.
            abnormalAdapter.clear()
            abnormalAdapter.addAll(staticsList)

            // 当前站点云存储列表
            cloudStorageListAdapter.devices = viewModel.deviceList
            // The adapter has no diffing, so every row is rebound after its device list is
            // swapped.
            cloudStorageListAdapter.notifyDataSetChanged()
        }
    }

    override fun showEnableCSDevices(devices: ArrayList<SelectCSDevice>) {
        // No devices means nothing happens. A single selectable device opens directly, and a
        // single unselectable device or several devices go to the selection dialog.
        if (devices.isEmpty()) {
            return
        } else if (devices.size == 1) {
            val device = devices[0]
            if (device.canSelect) {
                openDeviceEntry(device)
                return
            }
        }
        AppUtils2.showDeviceSelectDialog(requireActivity(), devices) { DispatchingLambda(this, 23).invoke(it) }
    }

    override fun showNoData() {
    }

    override fun hideRefreshing() {
    }

    // 设备列表项，判断开通渠道数后，点击跳转指定的页面
    fun openDeviceEntry(deviceInfo: SelectCSDevice) {
        // Zero enabled channels leads to the speed measure page, and any other count leads to the
        // linked channel list.
        if (deviceInfo.enableChannel == 0) { // 开通渠道数为0，跳转测速页面
            val deviceSerial: String = deviceInfo.deviceSerial
            val deviceName: String = deviceInfo.deviceName
            val category: SiteDeviceCategory = deviceInfo.deviceType
            // Set before navigating so that onResume scrolls to the top on return.
            needsScrollToTop = true
            val params: MutableMap<String, Any?> = HashMap()
            params["deviceName"] = deviceName
            params["deviceSerial"] = deviceSerial
            // This route sends siteId as an empty string, isSiteDelegated false and entrance 2,
            // while openLinkedChannelPage sends null and entrance 0.
            params["siteId"] = ""
            params["deviceCategory"] = category.value
            // The subtype is always UNKNOWN, sent as its value in string form.
            val u = SiteDeviceSubType.UNKNOWN.value
            params["deviceSubType"] = u.toString()
            params["isSiteDelegated"] = false
            params["entrance"] = 2
            EntryProvider.getFrameEntry().openFlutterPage(requireContext(), "speed_measure_page", params)
        } else {
            openLinkedChannelPage(
                deviceInfo.deviceSerial,
                deviceInfo.deviceName,
                deviceInfo.deviceType)
        }
    }

    // 打开渠道列表页
    fun openLinkedChannelPage(
        deviceSerial: String,
        deviceName: String,
        category: SiteDeviceCategory,
    ) {
        needsScrollToTop = true
        val params: MutableMap<String, Any?> = HashMap()
        params["deviceName"] = deviceName
        params["deviceSerial"] = deviceSerial
        params["siteId"] = null
        params["deviceCategory"] = category.value
        params["deviceSubType"] = SiteDeviceSubType.UNKNOWN.value.toString()
        // The same parameter keys as openDeviceEntry are used, but isSiteDelegated is absent.
        params["entrance"] = 0
        EntryProvider.getFrameEntry().openFlutterPage(requireContext(),
            "linked_channel_page",
            params)
    }

    // openCloudStorageWeb
    fun openCloudStorageWeb() {
        val params: Map<String, String> = mapOf(
            "type" to "cloudStorage",
            // 无siteId，仅占位
            "siteId" to "",
        )
        // Gson turns the map into {"type":"cloudStorage","siteId":""}, and that JSON is appended
        // as-is after the question mark in the route.
        UniversalRouter.push(this, "universalRouter://flutterweb/update?${Gson().toJson(params)}")
    }
}
