/*
 * Builds a single-choice list of the functions a remote key or key combination can be assigned,
 * marks the one currently assigned, and titles the screen by key type. The intent extras
 * "function_key" and "type_key" drive it. Types 1 and 2 read the plain func capability. Other
 * types prefer combKeyFunc and fall back to func. The comma-separated option string becomes
 * enum-backed rows, with a disable row with a null function placed first. The list goes to
 * SingleCheckAdapter. With no capability, no list exists and no adapter is set.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityKeyforbFunctionAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.adapter.SingleCheckAdapter
import com.hikvision.hikconnect.axiom2.extdev.model.KeyforbFunctionInfo
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache

@Deprecated(level = DeprecationLevel.WARNING, message = "")
class KeyforbFunctionActivity : BaseActivity() {

    private lateinit var binding: ActivityKeyforbFunctionAxiom2ComponentBinding
    private var functionType : Int = 0
    var functionKey: String?=null
    var functionList : MutableList<KeyforbFunctionInfo>?= null

    init {
        DeviceConfigCache.getInstance().currentKeyOrEmpty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyforbFunctionAxiom2ComponentBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // get key function
        functionKey = intent.getStringExtra("function_key")
        // A missing "type_key" defaults to 1, which selects the plain func capability and the "I"
        // title.
        functionType = intent.getIntExtra("type_key", 1)

        // get key function config info
        val capResp = DeviceCapStore.capsByClassName[RemoteCtrlCapResp::class.java.name] as IsapiData? as RemoteCtrlCapResp?
        var fuctionCaps =  if (functionType == 1 || functionType == 2) {
            capResp?.RemoteCtrlCap?.func
        } else {
            // Here combKeyFunc wins whenever it is non-null, so func is only the fallback for
            // combination types.
            capResp?.let { cap ->
                cap.RemoteCtrlCap?.combKeyFunc?:cap.RemoteCtrlCap?.func
            }
        }

        var optionStr = fuctionCaps?.opt
        if (fuctionCaps == null || optionStr == null) {
            functionList = null
        } else {
            // Each option is resolved through getFunctionEnum, and unrecognised options are
            // dropped by mapNotNull. For example, three options with one unknown give two rows,
            // plus the disable row for three in total.
            val options = optionStr.split(",")
            functionList = options.mapNotNull { option ->
                KeyforFunctionEnum.getFunctionEnum(option)?.let {
                    KeyforbFunctionInfo(getString(it.resId), it, false)
                }
            }.toMutableList()
        }
        // This row is added only when a list exists. Index 0 keeps "disable" at the top, and its
        // null function means no function is assigned.
        functionList?.add(0,KeyforbFunctionInfo(getString(R.string.ax2_hostdef_disable), null, false))
        // The disable row is checked when functionKey is null or empty. Any other row is checked
        // when its enum name equals functionKey. If functionKey matches no name, no row starts
        // checked.
        functionList?.forEach {
            if ((it.function == null
                && (functionKey== null||functionKey?.isEmpty()==true))
                || it.function?.name == functionKey) {
                it.isChecked = true
            }
        }
        // Types outside 1 to 6 leave the title unset.
        when (functionType) {
            1 -> binding.titleBar.setTitleText(
                getString(
                    R.string.axiom_function_key,
                    "I"
                )
            )
            2 -> binding.titleBar.setTitleText(
                getString(
                    R.string.axiom_function_key,
                    "II"
                )
            )
            3 -> binding.titleBar.setTitleText(getString(R.string.action_arm)+" + "+
                    getString(
                        R.string.axiom_function_key,
                        "I"
                    )
            )
            4 -> binding.titleBar.setTitleText(getString(R.string.host_disarming)+" + "+
                    getString(
                        R.string.axiom_function_key,
                        "II"
                    ))
            5 -> binding.titleBar.setTitleText(getString(R.string.axiom_function_key,
                "I")+" + "+
                    getString(
                        R.string.axiom_function_key,
                        "II"
                    ))
            6 -> binding.titleBar.setTitleText(getString(R.string.action_arm)+" + "+
                    getString(R.string.host_disarming))
        }
        binding.titleBar.addDefaultBackButton()
        binding.rvFunction.layoutManager = LinearLayoutManager(this)
        // The adapter is created only when functionList is non-null, so the list stays empty
        // without a capability.
        functionList?.let {
            var adapter =
                SingleCheckAdapter(it, this, this)
            binding.rvFunction.adapter = adapter
        }

    }
}
