/*
 * Shows the settings screen for one sub-device (zone) of an alarm device and routes its option
 * presses to helper objects. onCreate reads the sub-device serial and DeviceId from the intent and
 * looks the sub-device up in the alarm store. It then builds the list, picks a presenter subclass
 * by detector type and asks that presenter for data. The presenter fills the shared mOptionList
 * through generateOptionList and reports back through the view-contract callbacks. Switch toggles
 * and option taps both go through handlePress, which picks a helper by the item's pressType range
 * and keeps it for later presses.
 */
package hik.common.os.axalarmmodule.config.zone

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.config.adapter.DefendZoneConfigListAdapter
import hik.common.os.axalarmmodule.config.helper.IDetectorHelper
import hik.common.os.axalarmmodule.config.helper.MagnetShockHelper
import hik.common.os.axalarmmodule.config.helper.MagnetShockPresenter
import hik.common.os.axalarmmodule.config.helper.MagneticContactHelper
import hik.common.os.axalarmmodule.config.helper.MagneticContactPresenter
import hik.common.os.axalarmmodule.config.helper.PassiveInfraredHelper
import hik.common.os.axalarmmodule.config.helper.PassiveInfraredPresenter
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper
import hik.common.os.axalarmmodule.config.model.ZoneInfo
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivityDefendZoneSettingListAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class DefendZoneConfigActivity : BaseActivity(), DefendZoneConfigContract.IDefendZoneConfigView {

    private lateinit var binding: ActivityDefendZoneSettingListAxalarmmoduleBinding

    private var mPresenter: DefendZoneConfigPresenter? = null
    private var mAdapter: DefendZoneConfigListAdapter? = null
    private var mSubDeviceSerial: String = ""
    private var mDetectorType: DetectorType? = null
    private var mSignalStrength: Int? = null
    /**
     * The one option list for the screen: the adapter renders it, getOptionList hands this same
     * instance to the presenter, and showCommonData clears and refills it in place, so it is never
     * reassigned.
     */
    private val mOptionList = mutableListOf<ZoneOptionItem>()
    private var mZoneId: String = ""
    private val mCanConfig = true
    private var mOnline: Boolean = true
    /**
     * Stays null unless the launching intent carries INTENT_FROM_CODE; initFooterView reads it to
     * decide the delete button's visibility.
     */
    private var mFromCode: Int? = null
    private var mDeleteTv: TextView? = null
    /**
     * Set on every switch toggle or option tap before handlePress runs, so it always holds the
     * last item the user acted on.
     */
    private var mCurrentZoneOptionItem: ZoneOptionItem? = null

    private var mZoneSettingHelper: ZoneSettingHelper? = null
    /**
     * Holds one detector helper at a time; handlePress replaces it whenever the pressed item's
     * range belongs to a different helper class.
     */
    private var mDetectorHelper: IDetectorHelper? = null

    var mExtDevInfo: ExtDeviceInfo? = null

    private var mExtDeviceModelInfo: ExtDeviceModelInfo? = null

    private var systemManagement = false

    private val deviceIdObj : DeviceId by lazy {
        // Evaluated on first access, which is initExtraData during onCreate; the !! makes the
        // activity throw if it was started without INTENT_DEVICE_ID, as startActivity in the
        // companion always supplies it.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    private val deviceSerial : String
        get() = deviceIdObj.deviceSerial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefendZoneSettingListAxalarmmoduleBinding.inflate(layoutInflater);
        setContentView(binding.root)
        // Order matters: initExtraData sets mExtDevInfo, mOnline and systemManagement, which
        // initView needs for the title and adapter, and mDetectorType and mZoneId, which
        // initPresenter needs. initData runs last because it calls the presenter.
        initExtraData()
        initView()
        initPresenter()
        initData()

    }

    private fun initData() {
        // Loads the zone data; the result arrives in showCommonData on success or
        // getCommonDataError on failure.
        mPresenter?.getCommonData(mDetectorType, false)
        mPresenter?.getZoneCapAndDetectorCap(mExtDevInfo)
    }

    private fun initExtraData() {
        mSubDeviceSerial = intent.getStringExtra("intent_sub_device_serial") ?: ""
        val subDevices = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId)
            ?.subDevices
            .orEmpty()
        // Converts the store's sub-devices into legacy ExtDeviceInfo objects and keeps the one
        // whose serial matches the intent's; if none matches, mExtDevInfo is null and the zone id,
        // signal and detector type below stay empty or null.
        mExtDevInfo = LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId = deviceIdObj.deviceSerial,
            subDevices = subDevices,
            subDevicesSorted = true,
        ).firstOrNull { it.serialNumber == mSubDeviceSerial }
        mZoneId = mExtDevInfo?.zoneId ?: ""

        // Anything other than the exact string "online", including a missing device, counts as
        // offline.
        mOnline = (mExtDevInfo?.onlineStatus ?: "") == "online"
        mSignalStrength = mExtDevInfo?.signalIntensityValue
        mDetectorType = mExtDevInfo?.detectorType

        mExtDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(mExtDevInfo?.model, this)

        val userBean = UserManager.getCurrentUser(this.deviceSerial)
        // A missing user record means no child-device management rights, which disables the delete
        // button and is also passed to the adapter.
        systemManagement = userBean?.childDevSettingMgr ?: false
        if (intent.hasExtra("INTENT_FROM_CODE")) {
            mFromCode = intent.getIntExtra("INTENT_FROM_CODE", 0)
        }
    }

    private fun initPresenter() {
        // A null or unlisted detector type falls through to the base DefendZoneConfigPresenter, so
        // mPresenter is never null after this call.
        mPresenter = when (mDetectorType) {
            DetectorType.MAGNETIC_CONTACT -> MagneticContactPresenter(
                this, deviceSerial, deviceIdObj.kmpDeviceId, mZoneId, mSubDeviceSerial, mCanConfig
            )

            DetectorType.PASSIVE_INFRARED_DETECTOR -> PassiveInfraredPresenter(
                this, deviceSerial, deviceIdObj.kmpDeviceId, mZoneId, mSubDeviceSerial, mCanConfig
            )

            DetectorType.MAGNET_SHOCK_DETECTOR -> MagnetShockPresenter(
                this, deviceSerial, deviceIdObj.kmpDeviceId, mZoneId, mSubDeviceSerial, mCanConfig
            )

            else -> DefendZoneConfigPresenter(
                this, deviceSerial, deviceIdObj.kmpDeviceId, mZoneId, mSubDeviceSerial, mCanConfig
            )
        }
    }

    private fun initView() {
        binding.titleBar.setTitle(mExtDevInfo?.name)
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        binding.alarmLoadErrorPageAxalarmmodule.areaRetry.setOnClickListener {
            // Retry repeats the same request as initData's first call; a success hides this error
            // page again in showCommonData.
            mPresenter?.getCommonData(mDetectorType, false)
        }

        val footerView =
            LayoutInflater.from(this)
                .inflate(R.layout.item_defend_zone_setting_bottom_delete_axalarmmodule, null)

        initFooterView(footerView)

        binding.zoneOptionRv.layoutManager = LinearLayoutManager(this)
        mAdapter =
            DefendZoneConfigListAdapter(
                mOptionList,
                mOnline,
                systemManagement,
                object : DefendZoneConfigListAdapter.OnSwitchStateListener {
                    override fun onStateSwitched(isOn: Boolean, position: Int) {
                        // Compares the new switch position with the item's stored value; for
                        // example, toggling to on when value is already "on" returns early, so no
                        // request is sent for a state the item already has.
                        val item = mOptionList[position]
                        val switchState = if (isOn) "on" else "off"
                        if (switchState == item.value) {
                            return
                        }
                        mCurrentZoneOptionItem = item
                        handlePress(item, PRESS_SWITCH)
                    }
                })
        binding.zoneOptionRv.adapter = mAdapter
        mAdapter?.addFooterView(footerView)
        // The footer with the delete button stays hidden until showCommonData has loaded the
        // options, so it is not shown over an empty or failed page.
        mAdapter?.footerLayout?.visibility = View.GONE
        initItemClickListener()
    }

    private fun initFooterView(footerView: View) {
        //footer view
        mDeleteTv = footerView.findViewById(R.id.deleteDeviceTv)
        mDeleteTv?.setOnClickListener {
            showDeleteDlg()
        }
        //Hide the delete button if not configurable or opened with from-code 1019.
        mDeleteTv?.apply {
            if (!mCanConfig || (mFromCode != null && mFromCode == 1019)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        // Visibility is set above from mCanConfig and mFromCode, but whether the button reacts
        // depends only on systemManagement, so it can be visible yet disabled.
        mDeleteTv?.isEnabled = systemManagement
    }

    //Show the pop-up window as confirmation information when deleting.
    private fun showDeleteDlg() {
        val builder = PromptDialog.Builder(this@DefendZoneConfigActivity)
        val dialog = builder.showDialogWithType(
            DialogType.TIP,
            getString(R.string.ax_alarm_device_info_del),
            getString(R.string.ax_alarm_confirm_delete_device),
            listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
            listOf(
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    mPresenter?.removeChildDevice(mSubDeviceSerial)
                    dialogInterface.dismiss()
                },
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            )
        )
            .build()
        dialog.show(supportFragmentManager)
    }

    private fun initItemClickListener() {
        // Only taps on the option row layout trigger an action; other child views in the row are
        // ignored.
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            // get click child item
            val item = mOptionList[position]
            mCurrentZoneOptionItem = item
            when (view.id) {
                R.id.ll_defend_option_layout -> {
                    handlePress(item, PRESS_OPTION)
                }
            }
        }
    }

    private fun handlePress(item: ZoneOptionItem, type: Int) {
        // pressType ranges choose the handler: 21..100 go to the zone settings helper, 201..300,
        // 501..600 and 901..1000 go to the magnetic-contact, passive-infrared and magnet-shock
        // detector helpers, and single codes 11, 12, 14 and 16 open a dialog or the user guide
        // directly.
        when (item.pressType) {
            in 21..100 -> {
                // The zone helper is created once and then only given the new item, so state it
                // keeps between presses survives; onSetZoneConfigSuccess and onAddSubSystemResult
                // rely on this same instance.
                if (null == mZoneSettingHelper) {
                    mZoneSettingHelper = ZoneSettingHelper(this, item, mPresenter)
                } else {
                    mZoneSettingHelper?.updateItem(item)
                }
                when (type) {
                    PRESS_SWITCH -> {
                        mZoneSettingHelper?.handleSwitchPress()
                    }

                    PRESS_OPTION -> {
                        mZoneSettingHelper?.handleOptionPress()
                    }

                }
            }

            in 201..300 -> {
                // Reuses the detector helper only if it is already the right class; for example, a
                // press at 205 after one at 510 swaps the infrared helper for a new
                // magnetic-contact helper.
                if (mDetectorHelper is MagneticContactHelper) {
                    mDetectorHelper?.updateItem(item)
                } else {
                    mDetectorHelper = MagneticContactHelper(this, item, mPresenter)
                }
            }

            in 501..600 -> {
                if (mDetectorHelper is PassiveInfraredHelper) {
                    mDetectorHelper?.updateItem(item)
                } else {
                    mDetectorHelper = PassiveInfraredHelper(this, item, mPresenter)
                }
            }

            in 901..1000 -> {
                if (mDetectorHelper is MagnetShockHelper) {
                    mDetectorHelper?.updateItem(item)
                } else {
                    mDetectorHelper = MagnetShockHelper(this, item, mPresenter)
                }
            }

            14 -> {
                DeviceOperateFragmentDialog.newInstance(deviceIdObj, mSubDeviceSerial, WizardTypeEnum.WIZARD_FIND_ME.type).show(supportFragmentManager, null)
            }
            12 -> {
                DeviceOperateFragmentDialog.newInstance(deviceIdObj, mSubDeviceSerial, WizardTypeEnum.WIZARD_DEVICE.type).show(supportFragmentManager, null)
            }
            11 -> {
                DeviceOperateFragmentDialog.newInstance(deviceIdObj, mSubDeviceSerial, WizardTypeEnum.WIZARD_SIGNAL.type).show(supportFragmentManager, null)
            }
            16 -> {
                // Open the user guide of the device model in a browser
                mExtDeviceModelInfo?.let {
                    it.userGuideId?.let { userGuideId ->
                        val uri = Uri.parse("https://guides.example/analysisQR/showQR/$userGuideId")
                        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing component and selector leaves only the VIEW action,
                            // browsable category and URI to pick which app opens the guide.
                            component = null
                            selector = null
                        }
                        // A negative request code means no result is expected back.
                        startActivityIfNeeded(intent, -1)
                    }
                }
            }
        }
        // Detector helpers are only created or updated in the when above, so dispatching here
        // afterwards always acts on the helper that matches the current item; a null pressType
        // counts as 0 and skips this step.
        if ((item.pressType ?: 0) > 100) {
            when (type) {
                PRESS_SWITCH -> {
                    mDetectorHelper?.handleSwitchPress()
                }

                PRESS_OPTION -> {
                    mDetectorHelper?.handleOptionPress()
                }

            }
        }
    }

    override fun getOptionList(): MutableList<ZoneOptionItem> {
        return mOptionList
    }

    override fun showCommonData(zoneInfo: ZoneInfo) {
        binding.alarmLoadErrorPageAxalarmmodule.errorRetryLayout.visibility = View.GONE
        binding.zoneOptionRv.visibility = View.VISIBLE
        // Clearing before generateOptionList keeps a retry or reload from adding the options
        // twice.
        mOptionList.clear()

        zoneInfo.zoneName?.let {
            binding.titleBar.setTitle(it)
        }

        mPresenter?.generateOptionList(mOptionList)
        binding.zoneOptionRv.visibility = View.VISIBLE

        notifyPageDataSetChanged()
        // First point where the delete footer becomes visible; hideDeleteButton can still hide the
        // button inside it.
        mAdapter?.footerLayout?.visibility = View.VISIBLE
    }

    override fun getCommonDataError() {
        binding.alarmLoadErrorPageAxalarmmodule.errorRetryLayout.visibility = View.VISIBLE
        binding.zoneOptionRv.visibility = View.GONE
    }

    override fun updateZoneName(zoneName: String) {
        binding.titleBar.setTitle(zoneName)
    }

    override fun showError(errorCode: Int) {
    }

    override fun updateDetectorType(detectorType: DetectorType?) {
        mDetectorType = detectorType
    }

    override fun notifyPageDataSetChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun onSetZoneConfigSuccess(zoneInfo: ZoneInfo?, item: ZoneOptionItem?) {
        dismissWaitingDialog()
        when (item?.pressType) {
            // For the linked-subsystem option, the displayed value is rebuilt from the presenter,
            // the device status is updated with the new linkage list, and the helper's popup is
            // closed.
            22 -> {
                val linkData = mPresenter?.generateLinkageSubSysStr() ?: ""
                item?.value = linkData
                mPresenter?.notifyExtDevStatusUpdate(linkageSubSystems = zoneInfo?.linkageSubSystems)
                mZoneSettingHelper?.dismissLinkedSubSystemPopup()
            }
        }
        notifyPageDataSetChanged()
    }

    override fun onAddSubSystemResult(subId: Int) {
        // Forwards the new subsystem id to the zone helper, so it has an effect only if an option
        // in 21..100 was pressed earlier.
        mZoneSettingHelper?.updateLinkedSubSystemList(subId)
    }

    override fun onDetectorSetSuccess() {
        notifyPageDataSetChanged()
    }

    override fun hideDeleteButton() {
        mDeleteTv?.visibility = View.GONE
    }

    override fun onRemoveChildDevice() {
        // Returns to the main alarm screen with clearTop, removing this screen from the back stack
        // after the device is deleted.
        AlarmMainActivity.enter(this, 4, clearTop = true, deviceId = deviceIdObj)
    }

    private fun isWiredDetector(): Boolean {
        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * Tells handlePress whether a press came from the switch listener or from a tap on the
         * option row.
         */
        private const val PRESS_SWITCH = 1
        private const val PRESS_OPTION = 2
        /**
         * The extra keys written here are the ones initExtraData and deviceIdObj read.
         */
        fun startActivity(context: Context, deviceId : DeviceId, deviceInfo: ExtDeviceInfo, fromCode: Int? = null) {
            val intent = Intent(
                context,
                DefendZoneConfigActivity::class.java
            )
            intent.putExtra("intent_sub_device_serial", deviceInfo.serialNumber)
            intent.putExtra("INTENT_FROM_CODE", fromCode)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }
}
