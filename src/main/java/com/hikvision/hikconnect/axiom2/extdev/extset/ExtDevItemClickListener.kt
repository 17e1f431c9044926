/*
 * Handles taps inside rows of the extension-device settings list for an output module. It picks an
 * action first by which child view was tapped, then by the row's minValue code. Taps on the option
 * area open one of three things: single-choice pickers built from capability data held by the
 * presenter, a cached multi-select subsystem dialog, or other screens reached through intent
 * extras or the DeviceConfigCache singleton. Taps on the value icon flip an on/off row, set one
 * flag on a copy of the presenter's module info, and hand that copy to saveOutputModuleInfo.
 * Nothing happens while the activity has no presenter.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioSetListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.FindMeTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import ezpm.dialog9.NamedValue
import ezpm.ipc.MessengerIpcClient
import ezpm.recycler.OnItemChildClickListener
import app.text.LedBrightnessText
import app.enums.OutputModuleStatusLookup
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import ezpm.dialog9.MultiSelectDialog2
import ezpm.picker.OptionPickListener

/**
 * 扩展设备列表列表项点击监听
 */
class ExtDevItemClickListener(private val activity: ExtDevSettingListActivity) : OnItemChildClickListener {
    /**
     * The row is read from the list activity passed to the constructor, while everything after the
     * shadowing local below uses presenter.activity. A minValue code with no branch, or a tap on
     * any other view, does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val extDevParamResIdInfo = activity.items[position]
        val presenter = activity.presenter ?: return
        val context = presenter.activity
        // From here on, activity means the presenter's activity and hides the constructor property
        // of the same name.
        val activity = presenter.activity
        when (view.id) {
            R.id.ll_defend_option_layout -> {
                when (extDevParamResIdInfo.minValue) {
                    23 -> {
                        //处理继电器选项
                        val optionList = presenter.currentOutputInfo?.notRelatedOutputNo?.map {
                            // 返回的 outputNo是从0开始，需要加1转换为从1开始的真实值
                            (it + 1).toString()
                        }
                        // Leaves without showing a picker when currentOutputInfo or its list is
                        // null, or when every output is already related.
                        if (optionList.isNullOrEmpty()) return
                        // Finds the current relay number in the list. For example, outputs [0, 2]
                        // give ["1", "3"], and a row text of "3" preselects index 1. A text that
                        // is not in the list yields -1.
                        val positionSelect = optionList.indexOf(extDevParamResIdInfo.text)

                        val listener = OutputModulePresenterHandleOptionPress1(presenter)
                        val titleResId = R.string.ax2_relay_number
                        val selectListener = OptionPickListener(extDevParamResIdInfo, 28, optionList, listener)
                        val pickerView = OptionsPickerBuilder(activity, selectListener)
                            .setCancelText(presenter.getStringOrEmpty(R.string.hc_public_cancel))
                            .setSubmitText(presenter.getStringOrEmpty(R.string.hc_public_ok))
                            .build<String>()
                        pickerView.setTitleText(presenter.getStringOrEmpty(titleResId))
                        pickerView.setPicker(optionList)
                        pickerView.setSelectOptions(positionSelect)
                        pickerView.show()
                    }

                    10 -> {
                        //联动子系统，多选
                        val outputInfo = presenter.currentOutputInfo ?: return
                        // Falls back to 0 when the capability response or its subsystem range is
                        // missing, and this value is handed to the dialog callback.
                        val minSubSystemPage =
                            presenter.outputCapResp?.OutputCap?.subSystem?.min ?: 0
                        // The dialog and its callback are built only on the first tap and kept on
                        // the presenter. The subsystem items, outputInfo and row captured then are
                        // reused by every later tap, which only shows the dialog again.
                        if (presenter.linkageDialog == null) {
                            // Must run before the dialog is built, because it refills
                            // presenter.subsystemItems, the list handed to the dialog.
                            presenter.loadSubsystemItems(outputInfo)
                            val subsystemItems = presenter.subsystemItems
                            presenter.linkageDialog = MultiSelectDialog2(activity, subsystemItems)
                            presenter.linkageDialog!!.apply {
                                setDialogTitle(presenter.getStringOrEmpty(R.string.axiom_LinkageSubSys))
                                callback = MessengerIpcClient(
                                    minSubSystemPage,
                                    presenter,
                                    outputInfo,
                                    extDevParamResIdInfo
                                )
                            }
                        }
                        presenter.linkageDialog?.show()
                    }

                    11 -> {
                        //原始状态选项
                        val optionList = ArrayList<NamedValue>()
                        val status = presenter.outputCapResp?.OutputCap?.originalStatus
                        // Each status option becomes a pair of localized label and raw value, and
                        // a status with no known string id gets an empty label. If the capability
                        // is missing, the picker opens with no options.
                        status?.opt?.forEach {
                            val outputStatusEnum = OutputModuleStatusLookup.fromStatus(it)
                            val text = presenter.getStringOrEmpty(outputStatusEnum?.stringId)
                            optionList.add(NamedValue(text, it))
                        }
                        presenter.showOptionPicker(extDevParamResIdInfo, optionList,
                            OutputModulePresenterHandleOptionPress4(presenter))
                    }

                    12 -> {
                        // The intent carries no extras, so the current output info is placed in
                        // the shared cache singleton before the scenario list opens.
                        DeviceConfigCache.getInstance().outputInfo = presenter.currentOutputInfo
                        val intent = Intent(context, ScenarioSetListActivity::class.java)
                        context.startActivity(intent)
                    }

                    14 -> {
                        //防拆输入模式
                        val optionList = ArrayList<NamedValue>()
                        // Only the first module type entry named "single" is used; if there is
                        // none, the option list stays empty.
                        val modeStatus=presenter.outputModuleCapabilityResp?.OutputModuleCap?.moduleTypeList?.firstOrNull {
                            it.moduleType=="single"
                        }?.tamperInputList?.tamperInput
                        modeStatus?.mode?.opt?.forEach {
                            val outStatus=OutputModuleStatusLookup.fromStatus(it)
                            val outText=presenter.getStringOrEmpty(outStatus?.stringId)
                            optionList.add(NamedValue(outText,it))
                        }
                        presenter.showOptionPicker(extDevParamResIdInfo, optionList,
                            OutputModulePresenterHandleOptionPress6(presenter))
                    }

                    16 -> {
                        //心跳间隔
                        val optionList = ArrayList<NamedValue>()
                        val interval =
                            presenter.outputModuleCapabilityResp?.OutputModuleCap?.heartBeatInterval
                        interval?.opt?.forEach {
                            // The label is a formatted duration, while the stored value stays the
                            // raw number as a string.
                            val name = CommonUtils2.formatDuration(it)
                            optionList.add(NamedValue(name, it.toString()))
                        }
                        presenter.showOptionPicker(extDevParamResIdInfo, optionList,
                            OutputModulePresenterHandleOptionPress8(presenter))
                    }

                    26 -> {
                        val optionList = ArrayList<NamedValue>()
                        val module = presenter.outputModuleCapabilityResp?.OutputModuleCap
                        val packetLoss = module?.exCommPacketLoss
                        if (packetLoss != null) {
                            // The range includes both ends: min 1 and max 3 give the options "1",
                            // "2" and "3", each used as both label and value. A min above max adds
                            // nothing.
                            for (N in packetLoss.min..packetLoss.max) {
                                optionList.add(NamedValue(N.toString(), N.toString()))
                            }
                        }
                        presenter.showOptionPicker(extDevParamResIdInfo, optionList,
                            OutputModulePresenterHandleOptionPress10(presenter))
                    }

                    17 -> {
                        // 跳转到测试信号强度页面
                        val moduleId = presenter.outputModuleInfo?.id
                        // These are read from the presenter's activity because of the shadowing
                        // local above.
                        val signalStrength=activity.signalStrength
                        val realSignalStrength=activity.realSignalStrength
                        val signalType=activity.signalType
                        val intent = Intent(activity, SignalTestActivity::class.java)
                        // 传递参数
                        intent.putExtra("ext_dev_id_key", moduleId)
                        intent.putExtra("ext_dev_type_key","outputModule")
                        intent.putExtra("ext_signal_strength",signalStrength)
                        intent.putExtra("ext_real_signal",realSignalStrength)
                        intent.putExtra("ext_signal_type",signalType)
                        activity.startActivity(intent)
                    }

                    18 -> {
                        //跳转查找本机页
                        val moduleId = presenter.outputModuleInfo?.id
                        val intent = Intent(context, FindMeTestActivity::class.java)
                        intent.putExtra(
                            "dev_type_key",
                            "outputModule"
                        )
                        intent.putExtra("dev_id_key", moduleId)
                        context.startActivity(intent)
                    }
                    25 -> {
                        //智能插座LED指示选项
                        val optionList= ArrayList<NamedValue>()
                        // Same lookup pattern as the tamper branch, but for the "smartPlug" module
                        // type.
                        val ledTypeBrightness=presenter.outputModuleCapabilityResp?.OutputModuleCap?.moduleTypeList?.firstOrNull {
                            it.moduleType=="smartPlug"
                        }?.ledIndicationBrightness
                        val size= ledTypeBrightness?.opt?.size?:0
                        // With no options, size is 0 and 0..-1 is empty, so the loop is skipped.
                        // Three options give the indices 0, 1 and 2.
                        for (i in 0 ..size.minus(1)){
                            val text = ledTypeBrightness?.opt?.get(i)
                            // Each brightness value is shown through its localized text and stored
                            // as the raw value.
                            val name = LedBrightnessText.localizeLedBrightness(context,text)
                            optionList.add(NamedValue(name,text))
                        }
                        presenter.showOptionPicker(extDevParamResIdInfo, optionList,
                            OutputModulePresenterHandleOptionPress13(presenter))
                    }
                }
            }

            R.id.valueIv -> {
                //处理开关选项
                val isPass=extDevParamResIdInfo.text == "on"
                val enableBool = !isPass
                val enable=enableBool
                extDevParamResIdInfo.title =
                    if (isPass) "off" else "on"

                // Each branch below works on a copy of outputModuleInfo rather than the
                // presenter's own object, and does nothing if the info or its copy is null.
                when (extDevParamResIdInfo.minValue) {
                    13 -> {
                        //防拆保护开关
                        val oldModuleInfo = presenter.outputModuleInfo ?: return
                        // The toggled field is set on the object returned by copy(), and that
                        // object is what saveOutputModuleInfo receives.
                        val newModuleInfo = oldModuleInfo.copy() ?: return
                        // If the tamper input list is null or empty, no field is set, yet the
                        // unchanged copy is still saved.
                        newModuleInfo.tamperInputList?.firstOrNull()?.tamperInput?.enabled = enable
                        presenter.saveOutputModuleInfo(newModuleInfo, extDevParamResIdInfo)
                    }

                    15 -> {
                        //过压保护
                        val oldModuleInfo = presenter.outputModuleInfo ?: return
                        val newModuleInfo =
                            oldModuleInfo.copy() ?: return
                        newModuleInfo.voltProtectEnable = enable
                        presenter.saveOutputModuleInfo(newModuleInfo, extDevParamResIdInfo)
                    }
                    21 -> {
                        //过流保护
                        val oldModuleInfo = presenter.outputModuleInfo ?: return
                        val newModuleInfo =
                            oldModuleInfo.copy() ?: return
                        newModuleInfo.currentProtectEnable = enable
                        presenter.saveOutputModuleInfo(newModuleInfo,extDevParamResIdInfo)
                    }
                    24 -> {
                        //指示灯
                        val oldModuleInfo = presenter.outputModuleInfo ?: return
                        val newModuleInfo =
                            oldModuleInfo.copy() ?: return
                        newModuleInfo.ledIndicationEnabled = enable
                        presenter.saveOutputModuleInfo(newModuleInfo,extDevParamResIdInfo)
                    }
                }
            }
        }
    }
}
