/*
 * Shows the cloud storage channels of one device in a pull-to-refresh list, with a settings button
 * that opens the channel set screen. When the binding is created, it reads the serial, name and
 * site id from the intent, picks the column label by whether the category is a storage box, and
 * fills the adapter from the channels CloudStorageManager already holds. Each resume after the
 * first, and each swipe, calls refreshPageData. That method fetches box packages from DeviceServer
 * in lifecycleScope and replaces the adapter's channels with the formatted package whose serial
 * matches.
 */
package hik.business.os.convergence.feature.site.cloudstorage.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import hik.business.os.convergence.component.utils.intent.IntentExtraDelegate as ExtraDelegate
import ezpm.handler.ChannelActionHandler
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils
import app.device.server.DeviceServer
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityCloudStorageChannelListBinding
import hik.business.os.convergence.feature.site.cloudstorage.adapter.CloudStorageChannelListAdapter
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageManager
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.feature.site.cloudstorage.model.format
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.bean.device.BoxPackage
import hik.pm.business.hppfoundation.rx.await
import kotlinx.coroutines.launch

class CloudStorageChannelListActivity :BaseActivity2<ActivityCloudStorageChannelListBinding>(){

    /**
     * Falls back to UNKNOWN when the "device_type" extra is missing or is not a
     * SiteDeviceCategory, so the storage-box checks below always get a value.
     */
    internal val deviceCategory: SiteDeviceCategory by ExtraDelegate {
        intent.getSerializableExtra("device_type") as? SiteDeviceCategory ?: SiteDeviceCategory.UNKNOWN
    }

    lateinit var mCloudStorageChannelListAdapter: CloudStorageChannelListAdapter

    lateinit var mDeviceSerial: String
    internal lateinit var mDeviceName: String
    internal lateinit var mSiteId: String

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityCloudStorageChannelListBinding {
        return  ActivityCloudStorageChannelListBinding.inflate(layoutInflater)
    }

    override fun ActivityCloudStorageChannelListBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so all three lateinit fields are set before
        // refreshPageData reads mDeviceSerial.
        mDeviceSerial = intent.getStringExtra("device_serial") ?: ""
        mDeviceName = intent.getStringExtra("device_name") ?: ""
        mSiteId =  intent.getStringExtra("site_id") ?: ""


        val title = titleBar
        val recyclerView = rvRelevancyChannel
        val channelType = tvChannelType

        title.titleText.text = mDeviceName
        title.leftImage.setOnClickListener { finish() }
        title.rightImage.visibility = View.VISIBLE
        title.rightImage.setImageResource(R.drawable.ic_common_setting)
        title.rightImage.setOnClickListener {
            // putExtras copies every extra of this screen's intent, including the serial and
            // device type, so the settings screen opens for the same device.
            startActivity(
                Intent(this@CloudStorageChannelListActivity, CloudStorageChannelSetActivity::class.java)
                    .putExtras(intent)
            )
        }

        // The same storage-box test also goes to the adapter below, so the header label and the
        // row layout agree.
        if (DeviceTypeUtils.isStorageBoxCategory(deviceCategory)) {
            channelType.text = getString(R.string.kOSCVGAssociatedChannel)
        } else {
            channelType.text = getString(R.string.kOSCVGChannel)
        }

        mCloudStorageChannelListAdapter = CloudStorageChannelListAdapter(this@CloudStorageChannelListActivity,
            DeviceTypeUtils.isStorageBoxCategory(deviceCategory))
        recyclerView.adapter = mCloudStorageChannelListAdapter
        recyclerView.addItemDecoration(CustomItemSpacesItemDecoration(SystemUtils.dpToPx(this@CloudStorageChannelListActivity, 12f), 5))

        val channelList: List<CloudStorageViewModel.DeviceInfo.LinkedChannel> =
            CloudStorageManager.getCloudStorageChannels(
                mDeviceSerial
            )
        mCloudStorageChannelListAdapter.channels = channelList
        mCloudStorageChannelListAdapter.notifyDataSetChanged()

        // The handler ignores both of its arguments, so channel actions raised by the adapter have
        // no effect on this screen.
        mCloudStorageChannelListAdapter.actionHandler = ChannelActionHandler { _, _ ->
        }

        refresh.setOnRefreshListener { refreshPageData() }
    }

    /**
     * Lets only the later resumes, such as coming back from the settings screen, fetch fresh data
     * from the server.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        // The first resume follows onBindingCreated, which has already filled the list
        if (firstResume) {
            firstResume = false
            return
        }

        // Refreshes started here do not come from a swipe, so the spinner is turned on by hand to
        // show loading.
        binding?.refresh?.isRefreshing = true
        refreshPageData()
    }

    private fun refreshPageData() {
        lifecycleScope.launch {
            try {
                // await suspends the coroutine until the server call finishes, and the result is
                // cast unchecked to a list of BoxPackage.
                val boxList : List<BoxPackage> = DeviceServer.getInstance().getCloudStorageChannels(
                    mDeviceSerial, deviceCategory).await() as List<BoxPackage>

                requireBinding().refresh.isRefreshing = false

                // Only the package whose serial equals this device's is used. If none matches, the
                // adapter keeps the channels it already shows.
                val boxPackage = boxList.firstOrNull { it.deviceSerial == mDeviceSerial }
                if (boxPackage != null) {
                    val cloudStorageBoxInfo = boxPackage.format()
                    mCloudStorageChannelListAdapter.channels = cloudStorageBoxInfo.channelList
                    mCloudStorageChannelListAdapter.notifyDataSetChanged()
                }

            } catch (e: Exception) {
                // On any exception the spinner stops and the list is left as it was.
                requireBinding().refresh.isRefreshing = false
            }
        }
    }
}
