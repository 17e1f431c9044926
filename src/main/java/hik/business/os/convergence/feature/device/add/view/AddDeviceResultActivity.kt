/*
 * Shows the result page after devices are added: it sets the title bar, then builds an
 * AddDeviceSuccessFragment from the launching intent's extras and adds it to R.id.container.
 * Multi-device launches pass lists of serials and names. Single-device launches pass one serial
 * and name plus flags, and derive notSupportDevOps from the category, login abilities and
 * free-version state. onAddDeviceFinished ends the flow: it notifies the Flutter side, then either
 * opens the HCC delivery list or reports a result to the static resultListener, and finally pops
 * back to the site page or finishes.
 */
package hik.business.os.convergence.feature.device.add.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import ezpm.activityresult.ActivityResultListener
import app.device.addsuccess.AddResultClickListener
import app.torvarex.AppHelper
import ezpm.util6.DeviceTypeUtils
import app.guide.GuideStateHolder
import app.navigation.EntryProvider
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

class AddDeviceResultActivity : BaseActivity() {
    public override fun getLayoutId(): Int = R.layout.activity_add_device_result

    public override fun initView() {
        // The safe cast with its fallback turns a missing or wrongly typed extra into UNKNOWN, so
        // the close button below only appears for an explicit NVR_NVS.
        val deviceSubType =
            intent.getSerializableExtra("device_sub_type") as? SiteDeviceSubType ?: SiteDeviceSubType.UNKNOWN

        // 标题
        val titleTv = findViewById<TextView>(R.id.hi_portal_title_text)
        titleTv.setText(R.string.kOSCVGAddResult)

        // 仅 NVR/NVS 设备显示右侧关闭按钮
        if (deviceSubType == SiteDeviceSubType.NVR_NVS) {
            val titleCompleteTv = findViewById<TextView>(R.id.title_right_text)
            if (null != titleCompleteTv) {
                titleCompleteTv.visibility = View.VISIBLE
                titleCompleteTv.setText(R.string.kOSCVGClose2)
                titleCompleteTv.setOnClickListener(
                    AddResultClickListener(this, 0)
                )
            }
        }

        // The back image and the close text get listeners of the same class that differ only in
        // the integer, 1 here and 0 above.
        val backIv = findViewById<View>(R.id.hi_portal_title_left_image)
        backIv.setOnClickListener(AddResultClickListener(this, 1))

        val intent = intent
        // The success fragment is only added when there is an intent; without one the container
        // stays empty.
        if (null != intent) {
            // add_to_hcc is read for both branches but only forwarded, as isAddDeviceToHcc, in the
            // single-device branch.
            val isSyncDevice = intent.getBooleanExtra("add_to_hcc", false)
            val isMultiDevice = getIntent().getBooleanExtra("isMultiDevices", false)
            val addSuccessFragment: Fragment
            if (isMultiDevice) {
                // Missing list extras become empty lists, so the fragment always receives non-null
                // serials and deviceNames.
                val serials =
                    getIntent().getStringArrayListExtra("deviceSerials") ?: ArrayList()
                val names =
                    getIntent().getStringArrayListExtra("deviceNames") ?: ArrayList()
                val isFromIpDomain =
                    getIntent().getBooleanExtra("isIpDomain", false)
                addSuccessFragment = AddDeviceSuccessFragment()
                val bundle = Bundle()
                bundle.putBoolean("isMultiDevice", true)
                bundle.putStringArrayList("serials", serials)
                bundle.putStringArrayList("deviceNames", names)
                // In the multi-device path notSupportDevOps is just the isIpDomain flag; the
                // category and account checks below do not apply.
                bundle.putBoolean("notSupportDevOps", isFromIpDomain)
                addSuccessFragment.arguments = bundle
            } else {
                val deviceCategory = getIntent().getSerializableExtra("deviceCategory") as? SiteDeviceCategory
                    ?: SiteDeviceCategory.UNKNOWN
                // Both extras are asserted non-null, so a single-device launch without deviceName
                // or deviceSerial throws NullPointerException here.
                val deviceName =
                    getIntent().getStringExtra("deviceName")!!
                val deviceSerial =
                    getIntent().getStringExtra("deviceSerial")!!
                val isTooLow =
                    getIntent().getBooleanExtra("isTooLow", false)
                val isOem =
                    getIntent().getBooleanExtra("isOem", false)
                val isNvrSupportCloudStorage =
                    getIntent().getBooleanExtra("isNVRSupportCloudStorage", false)
                val isFromIpDomain =
                    getIntent().getBooleanExtra("isIpDomain", false)
                val hasCloudAbility =
                    LoginServer.getInstance().hasAbility17()
                // Example: a known category, hasAbility17 false and isTooLow true give true even
                // for a non-OEM paid account; with hasAbility17 true and isOem, isFromIpDomain and
                // free version all false, the result is false. installerEntity is only
                // dereferenced, and asserted non-null, when every earlier term is false.
                val notSupportDevOps =
                    (DeviceTypeUtils.isUnknownCategory(deviceCategory)
                            || (!hasCloudAbility && isTooLow)
                            || (isOem || LoginServer.getInstance()
                        .installerEntity!!.isFreeVersion)
                            || isFromIpDomain)
                val isMustUpgrade =
                    getIntent().getBooleanExtra("is_must_upgrade", false)
                // Re-reads the extra already read at the top of initView, with the same UNKNOWN
                // fallback.
                var deviceSubType =
                    getIntent().getSerializableExtra("device_sub_type") as? SiteDeviceSubType
                if (deviceSubType == null) {
                    deviceSubType = SiteDeviceSubType.UNKNOWN
                }
                val isConfigPermission =
                    getIntent().getBooleanExtra("have_config_permission", false)
                addSuccessFragment = AddDeviceSuccessFragment()
                val bundle = Bundle()
                // siteId comes from the static companion field, not from the intent, so it must
                // hold the right site when initView runs.
                bundle.putString("siteId", siteId)
                bundle.putString("serial", deviceSerial)
                bundle.putSerializable("category", deviceCategory)
                bundle.putString("name", deviceName)
                bundle.putBoolean("nvrSupportCloudStorage", isNvrSupportCloudStorage)
                bundle.putBoolean("notSupportDevOps", notSupportDevOps)
                bundle.putBoolean("isMustUpgrade", isMustUpgrade)
                bundle.putSerializable("deviceSubType", deviceSubType)
                bundle.putBoolean("isConfigPermission", isConfigPermission)
                bundle.putBoolean("isAddDeviceToHcc", isSyncDevice)
                addSuccessFragment.arguments = bundle
            }
            // commit() schedules the add, so the fragment attaches after initView returns.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.container, addSuccessFragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Only an explicit true takes the sync path; both null and false fall through to the
     * result-listener branch.
     */
    fun onAddDeviceFinished(isSyncDevice: Boolean?) {
        EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
        if (isSyncDevice == true) {
            val intent = intent
            // The extra is used only when it is an AddToHccParamInfo; otherwise nothing is
            // started, but the method still goes on to pop or finish.
            val bundle = intent?.getSerializableExtra("add_to_hcc_device_info")
            val addParamInfo = if(bundle is AddToHccParamInfo) { bundle }else{null}
            if (addParamInfo != null) {
                // The HCC list is started from whatever activity AppHelper reports as current, and
                // is skipped when there is none.
                val currentActivity: Activity? = AppHelper.getInstance().currentActivity
                if (currentActivity != null) {
                    val startIntent = Intent(
                        currentActivity,
                        PreDeliverToHccDeviceListActivity::class.java
                    )
                    startIntent.putExtra("add_to_hcc_device_info", addParamInfo)
                    currentActivity.startActivity(startIntent)
                }
            }
        } else if (null != resultListener) {
            // The result carries the static siteId and inSite and is delivered with the static
            // requestCode and RESULT_OK.
            val data = Intent()
            data.putExtra("siteId", siteId)
            data.putExtra("inSite", inSite)
            resultListener!!.onActivityResult2(requestCode, RESULT_OK, data)
            // Clearing the listener makes the result one-shot: a later call on any instance skips
            // this branch.
            resultListener = null
            // The success event is logged and the guide moves to RemoteConfig only while a guide
            // step is active.
            if ((GuideStateHolder.hasStep())) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.GUIDE_ADD_REAL_DEVICE_SUCCESS)
                GuideStateHolder.setStep(GuideState.Step.RemoteConfig)
            }
        }
        // With backToSite set, Flutter is popped to the site page and the activities above the
        // fragmentActivity's class are finished; otherwise only this page closes.
        if (backToSite) {
            EntryProvider.getNativeToFlutterEntry().popFlutterOneLevelToSitePage(null)
            AppHelper.getInstance()
                .finishActivitiesAbove(AppHelper.getInstance().fragmentActivity?.javaClass)
        } else {
            finish()
        }
    }

    /**
     * Static state shared by all instances and kept until overwritten; onAddDeviceFinished reads
     * siteId, inSite, requestCode, resultListener and backToSite from here.
     */
    companion object {
        @JvmField
        var siteId: String? = ""
        /**
         * Holds the caller waiting for the add result; it is nulled after one delivery.
         */
        var resultListener: ActivityResultListener? = null
        var requestCode: Int = 0
        var inSite: Boolean = false
        var backToSite: Boolean = false
        // Set by DeviceConfigActivity before it starts this page (the add came through device
        // configuration / the device was added there); nothing in this version reads them.
        var isFromDeviceConfig: Boolean = false
        var isDeviceAdded: Boolean = false
    }
}
