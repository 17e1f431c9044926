/*
 * Presents a bottom sheet of ways to add devices to the alarm host named by the DeviceId argument,
 * and launches the chosen flow. getInstance packs every option into the arguments bundle. onCreate
 * copies the flags into fields through initData, and onViewCreated then shows or hides the bus,
 * wired and IPC sections. That choice rests on those fields, the cached device type and the
 * current user's rights. Each click opens an activity, a nested receiver dialog or an
 * AlarmModuleService page, and then the sheet dismisses itself, the close button included.
 */
package hik.common.os.axalarmmodule.add

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat

import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.add.qrcode.AlarmScanCodeActivity
import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.FragmentAxAlarmExtDeviceSelectAddBinding
import hik.common.os.axalarmmodule.setting.user.UserManager

class ExtDeviceSelectAddDialogFragment: BaseDialog(), View.OnClickListener {

    /**
     * Read lazily from the arguments. The !! throws if the bundle holds no DeviceId under this
     * key; getInstance always puts one there.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Resolved once, on first use, from the device serial. initView, the register flow and both
     * IPC pages then share this same instance.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }


    private var showDeviceWired = false
    private var showDeviceIPCAndIP = false
    /**
     * Defaults to 1 when the argument is absent and is passed unchanged to the scan-code page.
     */
    private var fromCode = 1
    private var isSptIsapi = false
    private var isSingleAlarm = false
    private var isSptAccessControl = false


    private var binding: FragmentAxAlarmExtDeviceSelectAddBinding? = null

    private fun initData() {
        // A null arguments bundle yields null here, which the == true test maps to false instead
        // of throwing.
        showDeviceWired = arguments?.getBoolean(SHOW_DEVICE_WIRED) == true
        showDeviceIPCAndIP = arguments?.getBoolean(SHOW_DEVICE_IPC_AND_IP) == true
        fromCode = arguments?.getInt(FROM_CODE) ?: 1
        isSptIsapi = arguments?.getBoolean(IS_SUPPORT_IPC_ISAPI) == true
        isSingleAlarm = arguments?.getBoolean("INTENT_IS_SINGLE_ALARM") == true
        isSptAccessControl = arguments?.getBoolean(IS_SUPPORT_ACCESS_CONTROL) ?: false
    }

    private fun initView() {
        val currUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        // The bus entry needs both device type 3 and the current user's childDevSettingMgr right.
        // A null user fails the check and hides the entry.
        if (dataManager.deviceType == 3 && currUser?.childDevSettingMgr == true) {
            binding?.busShadow?.visibility = View.VISIBLE
            binding?.busShadow?.setOnClickListener(this)
        } else {
            binding?.busShadow?.visibility = View.GONE
        }


        if (showDeviceWired) {
            binding?.wiredShadow?.visibility = View.VISIBLE
            binding?.wiredShadow?.setOnClickListener(this)
        } else {
            binding?.wiredShadow?.visibility = View.GONE
        }

        if (showDeviceIPCAndIP) {
            binding?.ipcShadow?.visibility = View.VISIBLE
            // The two IPC actions get listeners only in this branch, when their section is shown.
            binding?.tvDeviceScanning?.setOnClickListener(this)
            binding?.tvManuallyAdd?.setOnClickListener(this)
        } else {
            binding?.ipcShadow?.visibility = View.GONE
        }

        // These three are wired whatever the flags say, unlike the optional sections above.
        binding?.tvRegisterAdd?.setOnClickListener(this)
        binding?.tvScanAddWifi?.setOnClickListener(this)
        binding?.ivClose?.setOnClickListener(this)
    }

    private fun showRegisterModeDlg(){
        // A null device type falls back to the register-mode activity, the same as every type
        // other than 3. Only type 3 opens the receiver selection dialog instead.
        dataManager.deviceType?.let { deviceType ->
            if (deviceType == 3) {
                activity?.supportFragmentManager?.let {
                    // The nested dialog is added through the activity's fragment manager rather
                    // than this fragment's child manager. This lets it outlive this sheet, which
                    // onClick dismisses straight after.
                    it.beginTransaction()
                        .add(AddSelectReceiverDialogFragment.newInstance(
                            "RegisterMode",
                            isSingleAlarm = isSingleAlarm, deviceId = deviceId
                        ), null)
                        .commitAllowingStateLoss()
                }
            } else {
                activity?.let {
                    RegisterModeActivity.enter(it, deviceId)
                }
            }
        } ?: run {
            activity?.let {
                RegisterModeActivity.enter(it, deviceId)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_register_add -> {
                showRegisterModeDlg()
            }
            R.id.tv_scan_add_wifi -> {
                context?.let {
                    AlarmScanCodeActivity.enter(
                        it, fromCode,
                        deviceId = deviceId
                    )
                }
            }

            R.id.bus_shadow -> {
                activity?.let {
                    RegisterModeActivity.enterWithMode(it,
                        "BusScanningMode", deviceId)
                }
            }

            R.id.wired_shadow -> {
                // entry source: 4 for a single alarm device, 1 otherwise
                val from = if (isSingleAlarm) 4 else 1
                AddMountedDeviceActivity.enter(
                    context = requireContext(),
                    fromCode = from,
                    fromSinglePage = isSingleAlarm,
                    deviceId = deviceId
                )
            }
            R.id.tv_device_scanning -> {
                activity?.let {
                    // The module service is looked up at click time. The call passes the data
                    // manager's addition info and the access-control flag.
                    ServiceLocator.get(AlarmModuleService::class.java)
                        .gotoSadpIpcAddPage(it,deviceId.deviceSerial,dataManager.getAdditionInfo(), isSptAccessControl)
                }
            }

            R.id.tv_manually_add -> {
                activity?.let {
                    ServiceLocator.get(AlarmModuleService::class.java)
                        .gotoIpcManualAddPage(
                        it,deviceId.deviceSerial,dataManager.getAdditionInfo(),
                        isSptIsapi, isSptAccessControl
                    )
                }
            }

        }

        // Runs after every click, including iv_close, which has no branch of its own. Dismissing
        // with state loss allowed means a click after the state is saved does not throw.
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style and size are set in onCreate, before the dialog window is built. The sheet asks
        // for full width, a height of 428 dp converted by Util.dip2px, and bottom gravity.
        setStyle(STYLE_NO_FRAME, hik.common.os.axalarmmodule.common.R.style.CommonDialog_BottomDialog)
        setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 428F),
            Gravity.BOTTOM
        )

        // initData runs here, so every flag is set before onViewCreated calls initView.
        initData()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent view; initView reaches the views through this binding.
        binding = FragmentAxAlarmExtDeviceSelectAddBinding.inflate(inflater)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Neither the back key nor an outside tap cancels the sheet. It closes only through a
        // click, and every click dismisses it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        val SHOW_DEVICE_WIRED = "SHOW_DEVICE_WIRED"
        val SHOW_DEVICE_IPC_AND_IP = "SHOW_DEVICE_IPC_AND_IP"
        val FROM_CODE = "FROM_CODE"
        val IS_SUPPORT_IPC_ISAPI = "IS_SUPPORT_IPC_ISAPI"
        const val IS_SUPPORT_ACCESS_CONTROL = "IS_SUPPORT_ACCESS_CONTROL"



        /**
         * Only the first three flags and deviceId must be given. The other parameters default to
         * the same values initData falls back to when a key is missing.
         */
        fun getInstance(
                showDeviceWired: Boolean, showDeviceIPCAndIP: Boolean,
                isSptIsapi: Boolean, fromCode: Int = 1,
                isSingleAlarm: Boolean = false,
                isSptAccessControl: Boolean = false,
                deviceId: DeviceId
        ): ExtDeviceSelectAddDialogFragment {
            val fragment = ExtDeviceSelectAddDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(SHOW_DEVICE_WIRED, showDeviceWired)
            bundle.putBoolean(SHOW_DEVICE_IPC_AND_IP, showDeviceIPCAndIP)
            bundle.putInt(FROM_CODE, fromCode)
            bundle.putBoolean(IS_SUPPORT_IPC_ISAPI, isSptIsapi)
            // Written under the literal key that initData reads back, not under a companion
            // constant.
            bundle.putBoolean("INTENT_IS_SINGLE_ALARM", isSingleAlarm)
            bundle.putBoolean(IS_SUPPORT_ACCESS_CONTROL, isSptAccessControl)
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
