/*
 * Lets the user pick the wireless receiver module or modules that a new device or card is linked
 * to. onCreate reads the device and list-type extras. It then binds either the flat adapter over
 * recvInfoList or the group adapter over groupList, and starts a capability load: an async request
 * through the presenter for list types 1 and 2, or the RegisterModeCapResp cached in
 * DeviceCapStore for type 3. handleItemClick handles taps on the flat list, keeping selectedCount
 * and the Next button in step. Next then hands off to ClickRouter.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import app.enums.RegisterModeDevTypeLookup

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.RegisterModeDevTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityWirelessReceiverSelectAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RegisterModeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo
import app.model.DeviceCapStore
import app.register.WirelessRecvCapObserver
import app.register.RegisterCallback
import app.register.ModeCapObserver
import ezpm.onehikid.ClickRouter

class WirelessReceiverSelectActivity : BaseActivity(), RegisterCallback {

    internal lateinit var binding: ActivityWirelessReceiverSelectAxiom2ComponentBinding
    /**
     * Selects the mode. 1 loads card receivers, and 2 and 3 use the grouped receiver list. Any
     * other value, default 0, uses the flat list and starts no request here.
     */
    internal var listType = EXTRA_DEFAULT_TYPE
    private lateinit var presenter: WirelessReceiverSelectPresenter

    internal lateinit var adapter: WirelessReceiverSelectAdapter //常规的一对一模块的适配器
    internal lateinit var groupAdapter: WirelessReceiverSelectGroupAdapter //串联的多个接收模块的适配器
    /**
     * Number of checked rows in recvInfoList while multi-select is active; handleItemClick raises
     * and lowers it and does not let it pass maxCount.
     */
    internal var selectedCount = 0

    /**
     * At 0 or 1 the flat list acts as single choice; above 1, up to this many rows may be checked
     * at once.
     */
    internal var maxCount = 0
    var deviceId: String? = null
    internal var deviceModel: String? = null
    internal var deviceType: String? = null
    internal var titleResId = R.string.ax2_no_pairing_receiver_tip
    /**
     * Set only when the intent carries user_id_key, so null means the extra was absent.
     */
    internal var userId : Int? = null

    /**
     * Backs the flat adapter; rows are changed in place and then the whole adapter is refreshed.
     */
    internal val recvInfoList = ArrayList<WirelessRecvInfo>()

    /**
     * Backs the group adapter that list types 2 and 3 use.
     */
    internal val groupList = ArrayList<WirelessRecvModuleInfo>()
    internal var fromSingleAlarm :Boolean? = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWirelessReceiverSelectAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listType = intent.getIntExtra(
            "com.hikvision.hikconnectEXTRA_LIST_TYPE", listType
        )
        deviceId = intent.getStringExtra("device_id_key")
        deviceModel = intent.getStringExtra("device_model_key")
        deviceType = intent.getStringExtra("device_type_key")
        if (intent.hasExtra("user_id_key")) {
            userId = intent.getIntExtra("user_id_key",-1)
        }
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM",false)
        // The capability requests below go through presenter.activity and presenter.mDeviceId, not
        // through the fields read from the intent above.
        presenter =
            WirelessReceiverSelectPresenter(
                this
            )
        // Only one of the two adapters is initialised here.
        if (listType == 2 || listType == 3) {
            groupAdapter = WirelessReceiverSelectGroupAdapter(groupList, this)
            binding.wirelessRecyclerView.adapter = groupAdapter
        } else {
            adapter = WirelessReceiverSelectAdapter(recvInfoList)
            adapter.setOnItemClickListener { _, _, position -> handleItemClick(position) }
            binding.wirelessRecyclerView.adapter = adapter
        }

        binding.titleBar.addDefaultBackButton()
        binding.titleBar.setTitleRes(R.string.axiom_ChooseLinkageAddress)

        binding.wirelessRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.nextBtn.setOnClickListener { onClick(it) }

        when (listType) {
            // Card mode retitles the page, forces deviceType to Card and fetches the card receiver
            // capability, with WirelessRecvCapObserver given the presenter and view.
            1 -> {
                binding.titleBar.setTitleRes(R.string.add_new_card)
                titleResId = R.string.ax_alarm_not_found_cardreader_and_keypad_name
                deviceType = "Card"
                val view = presenter.activity
                view.showWaitingDialog()
                presenter.subscribeAsync(Axiom2HttpUtil.getCardModeCap(presenter.mDeviceId), WirelessRecvCapObserver(presenter, view))
            }
            2 -> {
                // deviceType must be present here or !! throws. An unmatched type sends no request
                // and only sets the title and tip below. Each known type has its own capability
                // request and its own ModeCapObserver index.
                when (deviceType!!) {
                    "Detector" -> {
                        val view = presenter.activity
                        view.showWaitingDialog()
                        presenter.subscribeAsync(Axiom2HttpUtil.getZoneAddAsyncCap(presenter.mDeviceId), ModeCapObserver(presenter, view, 5))
                    }
                    "Siren" -> {
                        val view = presenter.activity
                        view.showWaitingDialog()
                        presenter.subscribeAsync(Axiom2HttpUtil.getSirenAddAsyncCap(presenter.mDeviceId), ModeCapObserver(presenter, view, 4))
                    }
                    "OutputModule" -> {
                        val view = presenter.activity
                        view.showWaitingDialog()
                        presenter.subscribeAsync(Axiom2HttpUtil.getOutputModuleAddAsyncCap(presenter.mDeviceId), ModeCapObserver(presenter, view, 2))
                    }
                    "RemoteControl" -> {
                        val view = presenter.activity
                        view.showWaitingDialog()
                        presenter.subscribeAsync(Axiom2HttpUtil.getRemoteCtrlModCap(presenter.mDeviceId), ModeCapObserver(presenter, view, 3))
                    }
                    "CardReader" -> {
                        val view = presenter.activity
                        view.showWaitingDialog()
                        presenter.subscribeAsync(Axiom2HttpUtil.getCardReaderModeCap(presenter.mDeviceId), ModeCapObserver(presenter, view, 0))
                    }
                    "KeyPad" -> {
                        val view = presenter.activity
                        view.showWaitingDialog()
                        presenter.subscribeAsync(Axiom2HttpUtil.getKeypadAddAsyncCap(presenter.mDeviceId), ModeCapObserver(presenter, view, 1))
                    }
                }
                binding.titleBar.setTitleRes(R.string.ax2_choose_receiver_module)
                binding.tvTip.setText(R.string.ax2_choose_receiver_module_tip)
            }
            3 -> {
                binding.titleBar.setTitleRes(R.string.ax2_choose_receiver_module)
                binding.tvTip.setText(R.string.ax2_choose_receiver_module_tip)
                val deviceName = deviceType
                if (deviceName != null) {
                    val capData = DeviceCapStore.capsByClassName[RegisterModeCapResp::class.java.name]
                    // With no cached capability onCreate returns here, leaving the title and tip
                    // set and the list empty.
                    val registerModeCap = (capData as RegisterModeCapResp?)?.registerModeCap ?: return
                    // deviceType must equal an ExtDevType constant name, or valueOf throws
                    // IllegalArgumentException.
                    val extDevType = ExtDevType.valueOf(deviceName)
                    // Maps the device type to the receiver address options allowed for that kind
                    // of device, and types without a branch give null. For example, a
                    // WirelessSiren device yields wirelessSirenRecvAddress.opt.
                    val moduleSelection = with(RegisterModeDevTypeLookup.fromDevType(extDevType)) {
                        when (this) {
                            RegisterModeDevTypeEnum.DetectorDev -> {
                                registerModeCap.detetorRecvAddress?.opt
                            }
                            RegisterModeDevTypeEnum.WirelessSiren -> {
                                registerModeCap.wirelessSirenRecvAddress?.opt
                            }
                            RegisterModeDevTypeEnum.WirelessRepeater -> {
                                registerModeCap.wirelessRepeaterRecvAddress?.opt
                            }
                            RegisterModeDevTypeEnum.WirelessOutputModule -> {
                                registerModeCap.wirelessOutputRecvAddress?.opt
                            }
                            RegisterModeDevTypeEnum.WirelessKeypad -> {
                                registerModeCap.wirelessKeypadRecvAddress?.opt
                            }
                            RegisterModeDevTypeEnum.WirelessRemoteCtrl -> {
                                registerModeCap.wirelessRemoteCtrlRecvAddress?.opt
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    // The keypad address options, the per-type options and the full receiver
                    // module list are handed to the presenter together.
                    presenter.refreshRecvModuleSelection(registerModeCap.keypadAddress?.opt, moduleSelection, registerModeCap.totalRecvModuleInfoList)
                }
            }
        }
    }

    private fun onClick(v: View) {
        when(v.id) {
            R.id.nextBtn -> {
                // The next step (add the device or open the register page with the checked
                // receiver) is ClickRouter kind 17, which reads groupList / recvInfoList here.
                ClickRouter(this, 17).onClick(v)
            }
        }
    }

    /** The group list enables Next while any receiver in it is checked. */
    fun setEnableNextView(enable: Boolean) {
        binding.nextBtn.isEnabled = enable
    }

    /**
     * Only rows of the flat adapter reach here, so position indexes recvInfoList.
     */
    private fun handleItemClick(position: Int) {
        // Single choice clears every row, checks the tapped one and enables Next; selectedCount is
        // left unchanged.
        if (maxCount <= 1) { // 单选态
            for (info in recvInfoList) {
                info.checked = false
            }
            recvInfoList[position].checked = true
            adapter.notifyDataSetChanged()
            binding.nextBtn.isEnabled = true
        } else {
            // Multi-select example with maxCount 3: with two rows checked, tapping a third checks
            // it and makes selectedCount 3. Tapping a fourth unchecked row then only shows the
            // max-count toast.
            val info = recvInfoList[position]
            if (info.checked == true) {
                info.checked = false
                selectedCount--
                binding.nextBtn.isEnabled = false
                // After an uncheck, Next stays enabled only if some other row is still checked.
                for (recvInfo in recvInfoList) {
                    if (recvInfo.checked == true) {
                        binding.nextBtn.isEnabled = true
                        break
                    }
                }
            } else {
                if (selectedCount < maxCount) { // 判断是否超过最大可选数量
                    info.checked = true
                    selectedCount++
                    binding.nextBtn.isEnabled = true
                } else {
                    showToast(R.string.axiom_MaxCountPrompt)
                }
            }
            // Refreshes the whole list even when the toast path changed no row.
            adapter.notifyDataSetChanged()
        }
    }


    companion object {

        /**
         * List type used when the intent has no list-type extra.
         */
        const val EXTRA_DEFAULT_TYPE = 0
    }
}
