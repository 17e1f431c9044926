/*
 * Collects a device name, address, port, user name and password, and hands them to the hosting
 * activity as an IPDomainDeviceModel to check and add. The shared siteId decides at bind time
 * whether the site selector is shown, and which analytics event is logged on entry and on submit.
 * The submit button stays enabled only while every field is filled and, when the selector is
 * shown, a site id is set. The host activity must implement DeviceAddMarker, since it is cast to
 * that type during binding.
 */
package hik.business.os.convergence.feature.device.add.manual

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ezpm.accountui.ClickActionHandler
import ezpm.util6.SystemUtils
import ezpm.device2.DeviceAddMarker
import ezpm.dialog9.PatternInputFilter
import app.callback6.AccountPrefs
import ezpm.textinput.ConfigTextWatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.databinding.AddDeviceByIpdomainFragmentBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel

class IPDomainDeviceAddFragment : BaseFragment2<ViewBinding>(), View.OnClickListener {
    /**
     * Set in onBindingCreated by casting the activity, so it stays null until the binding exists;
     * calls through it are skipped while it is null.
     */
    internal var activityCallback: DeviceAddMarker? = null

    companion object {
        /**
         * Shared by all instances. An empty value means no site is chosen, which makes the
         * selector visible at bind time and keeps the submit button disabled.
         */
        var siteId: String = ""
    }

    internal fun selectSite() {
        // Without permission the user gets a popup instead of a tab switch.
        if (!LoginServer.getInstance().hasPermission0Or7()) {
            NoSiteManagePop.show(requireContext())
        } else {
            activityCallback?.selectTab(1)
        }

    }

    override fun ViewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        (binding as AddDeviceByIpdomainFragmentBinding).apply {
            // Visibility is fixed here from siteId at bind time; updateSubmitState later reads
            // this visibility, not just siteId.
            if (siteId.isEmpty()) {
                mSiteChoice.visibility = View.VISIBLE
                FlurryReporter.logEventKey(FlurryAnalysisEnum.ENTER_ADD_IPDOMAIN_DEVICE_NEED_SITE_SELECT)
            } else {
                mSiteChoice.visibility = View.GONE
                FlurryReporter.logEventKey(FlurryAnalysisEnum.OPEN_ADD_IPDOMAIN_DEVICE_ACTIVITY)
            }

            activityCallback = activity as DeviceAddMarker
            // Each field gets its own watcher that holds both this fragment and the edited view.
            mCreateDeviceName.subTitleEditText?.addTextChangedListener(ConfigTextWatcher(this@IPDomainDeviceAddFragment, mCreateDeviceName.subTitleEditText!!))
            mCreateDeviceAddress.subTitleEditText?.addTextChangedListener(ConfigTextWatcher(this@IPDomainDeviceAddFragment, mCreateDeviceAddress.subTitleEditText!!))
            mCreateDeviceAddress.subTitleEditText?.addFilters(PatternInputFilter(1))
            mCreateDevicePort.subTitleEditText?.addTextChangedListener(ConfigTextWatcher(this@IPDomainDeviceAddFragment, mCreateDevicePort.subTitleEditText!!))
            mCreateDeviceUserName.subTitleEditText?.addTextChangedListener(ConfigTextWatcher(this@IPDomainDeviceAddFragment, mCreateDeviceUserName.subTitleEditText!!))
            // Passing an empty array removes every input filter from the password field, so its
            // input is not restricted.
            mCreateDeviceUserPwd.subTitleEditText?.setFilters(arrayOf<InputFilter>())
            mCreateDeviceUserPwd.subTitleEditText?.addTextChangedListener(ConfigTextWatcher(this@IPDomainDeviceAddFragment, mCreateDeviceUserPwd.subTitleEditText!!))
            mIpdomianAddTipsClose.setOnClickListener(ClickActionHandler(this, 6))
            mAddDeviceButton.setOnClickListener(this@IPDomainDeviceAddFragment)
            mSiteChoice.setOnClickListener(this@IPDomainDeviceAddFragment)
            mSiteChoice.titleRightImageClickListener = { selectSite() }
            mRootLayout.setOnClickListener(this@IPDomainDeviceAddFragment)
            mBlankView.setOnClickListener(this@IPDomainDeviceAddFragment)
        }
        // Runs last so that the tip layout and button state match the listeners and visibility set
        // above.
        refreshTipView()
    }

    fun refreshTipView() {
        if (context == null) {
            return
        }
        // Throws a NullPointerException if the preference returns null.
        val IpDomainTips = AccountPrefs.getInstance().getIpDomainTips()!!
        // The stored tips value holding this marker means the tip was dismissed before, so the
        // layout stays hidden.
        if (IpDomainTips.contains("ip_domain_tip")) {
            (binding as AddDeviceByIpdomainFragmentBinding?)?.mIpdomianAddTipsLayout?.visibility =
                    View.GONE
        } else {
            (binding as AddDeviceByIpdomainFragmentBinding?)?.mIpdomianAddTipsLayout?.visibility =
                    View.VISIBLE
        }
        // This recomputes the button state every time the tip view is refreshed, including the
        // first bind.
        updateSubmitState()
    }

    override fun onClick(v: View) {
        // These checks are separate ifs rather than else-ifs, but a clicked view can match at most
        // one of them.
        if (v == (binding as AddDeviceByIpdomainFragmentBinding?)?.mAddDeviceButton) {
            // A visible selector means the page was opened without a site, which picks the
            // analytics event to log.
            if ((binding as AddDeviceByIpdomainFragmentBinding?)?.mSiteChoice?.visibility == View.VISIBLE) {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_NEED_SITE_SELECT_FUNCTION)
            } else {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_FUNCTION)
            }
            // A fresh model is built on each click, so it always holds the field text at the
            // moment of submission.
            val ipDomainDeviceModel = IPDomainDeviceModel()

            (binding as AddDeviceByIpdomainFragmentBinding?)?.apply {
                ipDomainDeviceModel.deviceName = mCreateDeviceName.subTitleEditText?.text.toString()
                ipDomainDeviceModel.deviceAddress =
                        mCreateDeviceAddress.subTitleEditText?.text.toString()
                ipDomainDeviceModel.devicePort = mCreateDevicePort.subTitleEditText?.text.toString()
                ipDomainDeviceModel.deviceUserName =
                        mCreateDeviceUserName.subTitleEditText?.text.toString()
                ipDomainDeviceModel.deviceUserPassword =
                    mCreateDeviceUserPwd.subTitleEditText?.text.toString()
            }
            // Validation of the values and the add itself are left to the activity.
            activityCallback?.checkIpAndAdd(ipDomainDeviceModel)
        }
        if (v == (binding as AddDeviceByIpdomainFragmentBinding?)?.mSiteChoice) {
            selectSite()
        }
        // Tapping the background or blank area dismisses the soft keyboard.
        if (v == (binding as AddDeviceByIpdomainFragmentBinding?)?.mRootLayout || v == (binding as AddDeviceByIpdomainFragmentBinding?)?.mBlankView) {
            SystemUtils.hideKeyboard(v)
        }
    }


    /**
     * The layout is inflated without attaching it, leaving attachment to the fragment framework.
     */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = AddDeviceByIpdomainFragmentBinding.bind(inflater.inflate(R.layout.add_device_by_ipdomain_fragment, container, false));

    /**
     * Requires a live binding because of the non-null assertions. For example, with the selector
     * visible and siteId "" the button is disabled even if all five fields are filled; with the
     * selector gone and only the password empty, the loop stops at the password and disables it.
     */
    internal fun updateSubmitState() {
        val addDeviceArray = listOf<ClearEditText?>(
            (binding!! as AddDeviceByIpdomainFragmentBinding).mCreateDeviceName.subTitleEditText,
            (binding!! as AddDeviceByIpdomainFragmentBinding).mCreateDeviceAddress.subTitleEditText,
            (binding!! as AddDeviceByIpdomainFragmentBinding).mCreateDevicePort.subTitleEditText,
            (binding!! as AddDeviceByIpdomainFragmentBinding).mCreateDeviceUserName.subTitleEditText,
            (binding!! as AddDeviceByIpdomainFragmentBinding).mCreateDeviceUserPwd.subTitleEditText
        )
        var enable = true
        // a site must be chosen when the site selector is shown
        if ((binding!! as AddDeviceByIpdomainFragmentBinding).mSiteChoice.visibility == View.VISIBLE && siteId.length <= 0) {
            enable = false
        }
        // This stops at the first empty or missing field, since one is enough to disable
        // submission.
        for (item in addDeviceArray) {
            if (item?.text.isNullOrEmpty()) {
                enable = false
                break
            }
        }
        (binding!! as AddDeviceByIpdomainFragmentBinding).mAddDeviceButton.isEnabled = enable
    }
}
