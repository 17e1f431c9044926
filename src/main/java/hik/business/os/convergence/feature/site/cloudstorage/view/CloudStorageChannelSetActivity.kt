package hik.business.os.convergence.feature.site.cloudstorage.view

import android.widget.ImageView
import android.widget.TextView
import app.ui.BasePresenter2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * The cloud storage settings screen of one device.
 *
 * Written from its one starter, CloudStorageChannelListActivity's title-bar settings icon, which
 * hands on all of its own extras (device_serial, device_name, site_id, device_type); no starter
 * reads a result. No file shows the settings themselves, so the screen holds the device it was
 * opened for, shows its name in the title bar and goes back.
 */
class CloudStorageChannelSetActivity : BaseMvpActivity<BasePresenter2<*>>() {

    lateinit var mDeviceSerial: String
    internal lateinit var mDeviceName: String
    internal lateinit var mSiteId: String
    internal var deviceCategory: SiteDeviceCategory = SiteDeviceCategory.UNKNOWN

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_storage_channel_set
    }

    override fun initView() {
        // Missing extras become empty values, as in CloudStorageChannelListActivity.
        mDeviceSerial = intent.getStringExtra("device_serial") ?: ""
        mDeviceName = intent.getStringExtra("device_name") ?: ""
        mSiteId = intent.getStringExtra("site_id") ?: ""
        deviceCategory = intent.getSerializableExtra("device_type") as? SiteDeviceCategory ?: SiteDeviceCategory.UNKNOWN

        findViewById<TextView>(R.id.hi_portal_title_text).text = mDeviceName
        findViewById<ImageView>(R.id.hi_portal_title_left_image).setOnClickListener { finish() }
    }

    override fun onError(info: ErrorInfo) {
    }
}
