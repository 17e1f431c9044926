/*
 * Shows and edits the mobile-network dial settings of one SIM. onCreate reads the SIM id and
 * in-use flag from the intent and builds the presenter. It then sends the dial capability and dial
 * config requests, plus the network capability request when the presenter has none, as one merged
 * stream to a FenviTroSubscriber with code 1. showDialResp and updateFlowSavingView draw the rows
 * from dialResp and dialCap. Each toggle or edit in onClick copies dialResp, changes one field and
 * passes the copy to presenter.applyWirelessDialConfig. The net test uses subscriber code 2, and
 * its outcome is shown by showNetTestResult.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.NetworkTestFailedReasonEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityFenviTroSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.NetTestReq
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity

import app.callback8.ConnectConfirmListener
import io.reactivex.Observable
import ezpm.ui.binding.AppDialogClickListener
import app.model.DeviceCapStore
import fenvitro.ui.FenviTroSubscriber
import fenvitro.ui.FlowTextWatcher
import fenvitro.ui.Task

import kotlin.jvm.internal.Ref

class FenviTroSettingActivity : BaseActivity(), Task, View.OnClickListener {
    internal lateinit var binding: ActivityFenviTroSettingAxiom2ComponentBinding
    private var presenter: FenviTroSettingPresenter? = null
    /**
     * Holds the config last drawn by showDialResp or returned by the parameter screen. While it is
     * null, the switches and edit confirmations send nothing.
     */
    internal var dialResp: WirelessDialResp? = null
    /**
     * Comes from the intent and defaults to false. Together with the USSD capability, it decides
     * whether the USSD row is shown.
     */
    internal var simUse: Boolean = false
    /**
     * Read here only by updateFlowSavingView. While it or its flow.flowSaving is null, the
     * flow-saving row stays hidden.
     */
    var dialCap: WirelessDialCap? = null
    /**
     * Used for the title and the presenter, and stamped onto dialResp before the parameter screen
     * opens.
     */
    private var simId: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFenviTroSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.addDefaultBackButton()
        binding.mobileNetworkIv.setOnClickListener(this)
        binding.parameterSettingLl.setOnClickListener(this)
        binding.flowLimitIv.setOnClickListener(this)
        binding.consumeFlowLl.setOnClickListener(this)
        binding.thresholdLl.setOnClickListener(this)
        binding.ussdSearchLl.setOnClickListener(this)
        binding.netTestTv.setOnClickListener(this)
        binding.flowSavingIv.setOnClickListener(this)

        binding.tvUssd.text =
            getString(R.string.ax2_ussd_query, "USSD")

        // A missing extra falls back to SIM 1.
        simId =
            intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", 1)

        // 设置页面标题
        binding.titleBar.setTitleText(getString(R.string.ax2_sim_num, simId.toString()))

        simUse = intent.getBooleanExtra("intent_sim_use", false)
        // The capability cache is keyed by class name. If nothing is stored, this is null and the
        // USSD row keeps its layout default.
        val data =
            DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as IsapiData?
        val hostConfigCapResp = if (data != null) data as HostConfigCapResp else null
        // The row is only ever made visible here, never hidden, so it also needs both the SIM in
        // use and USSD support.
        if (simUse && hostConfigCapResp != null) {
            val hostConfigCap = hostConfigCapResp.HostConfigCap
            if (hostConfigCap != null) {
                if (hostConfigCap.isSptUSSD) {
                    binding.ussdSearchGl.visibility = View.VISIBLE
                }
            }
        }
        // init data
        val presenter = FenviTroSettingPresenter(this, this, simId)
        this.presenter = presenter

        val view = presenter.view
        view.showWaitingDialog()

        // Each request is cast to Observable<Any> so that requests with different result types can
        // go into one list.
        val arrayList = ArrayList<Observable<Any>>()
        val api1 = Axiom2HttpUtil
        val id1 = presenter.deviceId
        val type1 = presenter.dialType
        val cap = api1.getWirelessDialCap(id1, type1)
        arrayList.add(cap as Observable<Any>)
        val cfg = api1.getWirelessDialConfig(id1, type1)
        arrayList.add(cfg as Observable<Any>)

        // The list therefore holds two or three requests, depending on whether the presenter
        // already holds a network capability.
        if (presenter.networkCap == null) {
            val netCap = api1.getNetworkCap(id1)
            arrayList.add(netCap as Observable<Any>)
        }

        // mergeDelayError lets every request run and reports an error only after the others
        // finish, so one failed request does not cancel the rest.
        val single = Observable.mergeDelayError(arrayList)
        presenter.subscribeAsync(single, FenviTroSubscriber(presenter, view, 1))
    }

    /**
     * Makes the content visible and keeps info as the base for later edits.
     */
    fun showDialResp(info: WirelessDialResp) {
        binding.contentLl.visibility = View.VISIBLE
        dialResp = info

        // A null enabled counts as off, which hides the parameter row.
        if (info.enabled == true) {
            binding.parameterSettingLl.visibility = View.VISIBLE
            binding.mobileNetworkIv.setImageResource(R.drawable.autologin_on)
        } else {
            binding.parameterSettingLl.visibility = View.GONE
            binding.mobileNetworkIv.setImageResource(R.drawable.autologin_off)
        }

        // A null flow counts the same as a disabled limit, and both usage rows are hidden.
        if (info.flow?.limitEnabled == true) {
            binding.consumeFlowLl.visibility = View.VISIBLE
            binding.thresholdLl.visibility = View.VISIBLE
            binding.flowLimitIv.setImageResource(R.drawable.autologin_on)
            binding.consumeFlowTv.text =
                getString(R.string.use_data_flow_unit, info.flow?.consumeFlow)
            binding.thresholdTv.text =
                getString(R.string.use_data_flow_unit, info.flow?.threshold)
        } else {
            binding.consumeFlowLl.visibility = View.GONE
            binding.thresholdLl.visibility = View.GONE
            binding.flowLimitIv.setImageResource(R.drawable.autologin_off)
        }
        // Called last because the flow-saving switch depends on limitEnabled, which is set just
        // above.
        updateFlowSavingView(info)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the parameter screen's result, request code 1, is handled. It replaces dialResp but
        // does not redraw the views.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            val info =
                data.getSerializableExtra("com.hikvision.hikconnect.EXTRA_DIAL_PARAM") as WirelessDialResp?
            dialResp = info
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mobileNetworkIv -> {
                val resp = dialResp?.copy()
                if (resp != null) {
                    // A null enabled counts as off, so the copy is sent with enabled = true.
                    resp.enabled = !(dialResp?.enabled == true)
                    presenter?.applyWirelessDialConfig(resp)
                }
            }

            R.id.parameterSettingLl -> {
                val intent = Intent(this, FenviTroParameterActivity::class.java)
                // The SIM id is written onto dialResp itself, not onto a copy. If dialResp is
                // null, the extra is null.
                dialResp?.simId = simId
                intent.putExtra(
                    "com.hikvision.hikconnect.EXTRA_DIAL_PARAM", dialResp
                )
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent, 1)
            }

            R.id.flowLimitIv -> {
                val resp = dialResp?.copy()
                if (resp != null) {
                    // If flow is null, the safe call changes nothing and the copy is sent
                    // unchanged.
                    resp.flow?.limitEnabled = !(dialResp?.flow?.limitEnabled == true)
                    presenter?.applyWirelessDialConfig(resp)
                }
            }

            R.id.consumeFlowLl -> {
                showEditDialog(
                    R.string.axiom_Data_Used_ThisMonth,
                    dialResp?.flow?.consumeFlow,
                    { newValue ->
                        val d = newValue.toDoubleOrNull()
                        val resp = dialResp?.copy()
                        if (resp != null) {
                            resp.flow?.consumeFlow = d?.toString() ?: newValue
                            presenter?.applyWirelessDialConfig(resp)
                        }
                    })
            }

            R.id.thresholdLl -> {
                showEditDialog(
                    R.string.axiom_Limited_per_Month,
                    dialResp?.flow?.threshold,
                    { newValue ->
                        val d = newValue.toIntOrNull()
                        val resp = dialResp?.copy()
                        if (resp != null) {
                            resp.flow?.threshold = d?.toString() ?: newValue
                            presenter?.applyWirelessDialConfig(resp)
                        }
                    })
            }

            R.id.ussdSearchLl -> {
                startActivity(Intent(this, USSDActivity::class.java))
            }

            R.id.netTestTv -> {
                presenter?.let {
                    val dialView = it.view
                    dialView.showWaitingDialog()
                    val req = NetTestReq()
                    // The test is started with the control mode "start". Subscriber code 2 keeps
                    // its result apart from the load done in onCreate.
                    req.controlMode = "start"
                    it.subscribeAsync(
                        Axiom2HttpUtil.netTestControlMode(it.deviceId, it.dialType, req),
                        FenviTroSubscriber(it, dialView, 2)
                    )
                }
            }

            R.id.flowSavingIv -> {
                val resp = dialResp?.copy()
                if (resp != null) {
                    // As with the other switches, a null flowSaving counts as off and is sent as
                    // true.
                    resp.flow?.flowSaving = !(dialResp?.flow?.flowSaving == true)
                    presenter?.applyWirelessDialConfig(resp)
                }
            }
        }
    }

    private fun showEditDialog(
        titleResId: Int,
        value: String?,
        onConfirm: (String) -> Unit
    ) {
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.layout_edit_dialog_axiom2_component, null)
        val editText = dialogView.findViewById<EditText>(R.id.content_edt)

        // Whether this is the threshold dialog is found by comparing the title resource. The
        // watcher receives that flag along with an empty pattern holder.
        val isThreshold = R.string.axiom_Limited_per_Month == titleResId
        val pattern = Ref.ObjectRef<String>()
        editText.addTextChangedListener(
            FlowTextWatcher(pattern, editText, isThreshold, this)
        )

        // The text is set after the watcher is attached, so the watcher also sees the prefilled
        // value.
        editText.setText(value)
        AlertDialog.Builder(this)
            .setTitle(titleResId)
            .setView(dialogView)
            .setNegativeButton(R.string.hc_public_cancel,null)
            .setPositiveButton(R.string.hc_public_ok, ConnectConfirmListener(editText, this, onConfirm))
            .create()
            .show()
    }

    /**
     * A null result means success. Otherwise the result is matched against the enum constant
     * names. For an unknown name, the dialog shows only the failure title with no message.
     */
    fun showNetTestResult(testResult: String?) {
        val builder = AlertDialog.Builder(this)
        if (testResult != null) {
            builder.setTitle(R.string.ax2_net_connect_failed)
            val reasonEnum = NetworkTestFailedReasonEnum.values()
                .find { it.name == testResult }
            if (reasonEnum != null) {
                builder.setMessage(reasonEnum.resId)
            }
        } else {
            builder.setMessage(R.string.ax2_net_connect_success)
        }

        builder.setPositiveButton(R.string.hc_public_ok, AppDialogClickListener(26))
        builder.create().show()
    }

    /**
     * The row is shown only when the capability declares flowSaving. The switch can be tapped only
     * while the limit is on; otherwise the disabled "_dis" images show the current value.
     */
    fun updateFlowSavingView(resp: WirelessDialResp) {
        val cfg = dialCap?.flow?.flowSaving
        if (cfg != null) {
            binding.flowSavingLl.visibility = View.VISIBLE
            if (resp.flow?.limitEnabled == true) {
                if (resp.flow?.flowSaving == true) {
                    binding.flowSavingIv.setImageResource(R.drawable.autologin_on)
                } else {
                    binding.flowSavingIv.setImageResource(R.drawable.autologin_off)
                }
                binding.flowSavingIv.isEnabled = true
            } else {
                binding.flowSavingIv.isEnabled = false
                if (resp.flow?.flowSaving == true) {
                    binding.flowSavingIv.setImageResource(R.drawable.autologin_on_dis)
                } else {
                    binding.flowSavingIv.setImageResource(R.drawable.autologin_off_dis)
                }
            }
        } else {
            binding.flowSavingLl.visibility = View.GONE
        }
    }
}
