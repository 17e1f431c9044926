/*
 * Shows the successful-add screen with buttons to finish, to skip configuration, to open DDNS
 * setup for the new device, or to read a help page on port setup. AddDeviceResultActivity fills
 * showNoConfigure and deviceSerial through the two setters before it adds the fragment. initView
 * then finds the views, applies showNoConfigure to the buttons and wires the click listeners. A
 * later call to setNoCloudStorageFlag does not change the buttons, while deviceSerial is read only
 * at click time.
 */
package hik.business.os.convergence.device.add.view

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.common.base.BaseFragment
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.flurry.FlurryReporter
import hik.business.os.convergence.me.about.AboutWebActivity
import hik.business.os.convergence.site.detail.SiteDetailActivity

class AddDeviceSuccessFragment: BaseFragment() {
    private var showNoConfigure = false//是否显示“暂不配置”
    /**
     * Empty until setDeviceSerial is called; passed unchanged to the DDNS screen.
     */
    private var deviceSerial = ""

    private lateinit var okButton:TextView
    private lateinit var noConfigureButton:TextView
    private lateinit var addDeviceResultText:TextView

    private lateinit var ddnsConfigDoubtIcon:ImageView
    private lateinit var ddnsConfigText:TextView

    override fun getLayoutId(): Int { return R.layout.fragment_add_device_success }

    override fun initView(view: View) {
        okButton = view.findViewById(R.id.ok_btn)
        noConfigureButton = view.findViewById(R.id.no_configure_btn)
        addDeviceResultText = view.findViewById(R.id.add_device_result_tv)
        ddnsConfigDoubtIcon = view.findViewById(R.id.ddnsConfigDoubtIv)
        ddnsConfigText = view.findViewById(R.id.ddnsConfigTv)
        // updateButtons must run after the lookups above, since it writes to those lateinit views.
        updateButtons(view)
        setListeners()
    }

    private fun setListeners() {
        //暂不配置
        noConfigureButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SiteDetailActivity.launch(v.context)
                activity?.finish()
            }
        })
        //完成
        okButton.setOnClickListener( object : View.OnClickListener {
            override fun onClick(v: View) {
                // When the skip button is shown, this click does nothing; otherwise it goes to
                // site detail the same way the skip button does.
                if (!showNoConfigure) {
                    SiteDetailActivity.launch(v.context)
                    activity?.finish()
                }
            }
        })
        //DDNS 配置
        ddnsConfigText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.MANUAL_DDNS_SETUP_FUNCTION)
                val it = Intent(v.context, HikDdnsConfigActivity::class.java)
                // The DDNS screen opens as not configured with dipStatus 0; siteId is added only
                // when SiteDetailActivity holds a current site model.
                it.putExtra("deviceSerial", deviceSerial)
                it.putExtra("isConfigured", false)
                it.putExtra("dipStatus", 0)
                if (SiteDetailActivity.mSiteModel != null) {
                    it.putExtra("siteId", SiteDetailActivity.mSiteModel.id)
                }
                startActivity(it)
            }
        })

        //DDNS 配置处理说明
        ddnsConfigDoubtIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = v.context
                // The help page URL is the cloud client's cache URL with a fixed relative page
                // path appended.
                AboutWebActivity.start(
                    context, getString(R.string.kOSCVGHowConfigurePort),
                    CloudRetrofitClient.getInstance()
                        .getCacheUrl() + "html/portConfigureDesc/portConfigureDesc.html"
                )
            }
        })
    }

    private fun updateButtons(view: View) {
        // With showNoConfigure true, both buttons show and okButton keeps its layout text; with
        // false, the skip button is hidden and okButton shows the complete text.
        if (showNoConfigure) {
            noConfigureButton.setVisibility(View.VISIBLE)
        } else {
            okButton.setText(getString(R.string.kOSCVGComplete))
            noConfigureButton.setVisibility(View.GONE)
        }
        addDeviceResultText.setText(getString(R.string.kOSCVGYouHaveAddSuccess))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setDeviceSerial(deviceSerial: String) {
        this.deviceSerial = deviceSerial
    }

    /**
     * Copies the given flag into showNoConfigure; AddDeviceResultActivity passes its cloud storage
     * extra here.
     */
    fun setNoCloudStorageFlag(isOneCloudDevice: Boolean): Unit {
        showNoConfigure = isOneCloudDevice
    }
}
