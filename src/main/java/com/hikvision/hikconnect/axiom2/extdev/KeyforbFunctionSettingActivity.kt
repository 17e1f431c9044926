/*
 * Shows and edits the functions assigned to a remote control's two single keys and six key
 * combinations. onCreate reads a RemoteCtrlInfo from the intent and builds the output-module
 * choices from the relay ids it supports. refreshKeyViews then shows each row only when the cached
 * RemoteCtrlCapResp offers it, and fills in the row's current function and linked output. Tapping
 * a row stores which row is being edited in selectedKeyNo, pendingFunc and keyIndex, then opens a
 * function or output picker whose selection is routed through dispatcher objects. setSelKeyFunc
 * and setCombKeyFunc change or append the matching record in the shared RemoteCtrlInfo, and
 * saveRemoteCtrl sends the whole object to the device; onBackPressed hands the info back only when
 * resultChanged is true.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityKeyforbFunctionSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CombKeyItemReq
import com.hikvision.hikconnect.axiom2.http.bean.CombKeyReq
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.OptionResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.SelKeyItemReq
import com.hikvision.hikconnect.axiom2.http.bean.SelKeyReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum

import ezpm.armprocess.AlarmHostStatusManager
import ezpm.extdev.KeyforbFunctionSubscriber
import ezpm.dialog9.ActionSheetSelectListDialog
import ezpm.dialog9.KeyValuePair
import app.ui.clicks.ClickDispatcher
import app.model.CompositeDispatcher
import app.model.DeviceCapStore
import app.bias.CallbackRouter
import app.util4.DeviceConfigCache

/**
 * The activity is the click listener for every function row and output row, so onClick tells them
 * apart by view id.
 */
class KeyforbFunctionSettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before refreshKeyViews runs, so reading it any earlier throws because
     * it is lateinit.
     */
    lateinit var binding: ActivityKeyforbFunctionSettingAxiom2ComponentBinding
    /**
     * Filled from the "type_info" extra and edited in place by the set methods. If the extra is
     * missing it stays null, so every shown row reads as disabled and no records can be appended.
     */
    var remoteCtrlInfo: RemoteCtrlInfo? = null
    /**
     * Read only by onBackPressed; when it is true, remoteCtrlInfo is returned to the caller with
     * RESULT_OK.
     */
    var resultChanged = false
    /**
     * Holds the most recent output picker built by showOutputDialog, so its subtitle can be set
     * after construction.
     */
    var linkOutputDialog: ActionSheetSelectListDialog? = null
    /**
     * onClick stores a row number from 1 to 8 here, not the device key code; for example, the row
     * for combination "14" stores 7 and the row for "23" stores 8.
     */
    var selectedKeyNo: Int? = null // 当前操作的按键组合
    /**
     * The set methods write this into a record's outputNo. They clear it first whenever the chosen
     * function is not "operateOutputs", so a record never keeps an output for any other function.
     */
    var selectedOutputNo: Int? = null // 当前操作的输出

    /**
     * The function of the row that was tapped, taken from its current record. Output rows set it
     * to "operateOutputs". showFuncDialog displays it as the picker subtitle.
     */
    var pendingFunc: String? = null
    /**
     * Function rows set this to the same row number as selectedKeyNo. Output rows leave it
     * unchanged, so showFuncDialog's check for 1 or 2 depends on the last function row tapped.
     */
    var keyIndex: Int = 0

    /**
     * Read once, when the activity object is created, and used as the device key for every save.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Display name paired with the relay id as a string; getOutputName matches outputs against
     * that string value. It is filled only in onCreate, and when it is empty showOutputDialog
     * shows a toast instead of a picker.
     */
    val outputModules = ArrayList<KeyValuePair>()
    /**
     * Maps a key code such as "3" or "13" to its outputNo. refreshKeyViews writes an entry only
     * for rows whose function is operateOutputs, and the stored value may be null.
     * showOutputDialog uses it as the subtitle for the current link.
     */
    val outputNoByKey = HashMap<String, Int?>()
    /**
     * Taken from the capability cache when the activity is created. If it is null, showFuncDialog
     * returns without opening anything; refreshKeyViews does its own lookup instead.
     */
    val remoteCtrlCap: RemoteCtrlCapResp? =
        DeviceCapStore.capsByClassName[RemoteCtrlCapResp::class.java.name] as RemoteCtrlCapResp?
    val funcOptions = ArrayList<KeyValuePair>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKeyforbFunctionSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast accepts a missing extra and yields null, which the safe calls below then skip.
        remoteCtrlInfo = intent.getSerializableExtra("type_info") as RemoteCtrlInfo?
        remoteCtrlInfo?.supportAssociatedRelay?.forEach { relayId ->
            var deviceInfo = AlarmHostStatusManager.allIds.firstOrNull { device ->
                relayId != null && relayId == device.id
            }
            // Uses the name of the device in AlarmHostStatusManager.allIds with the same id.
            // Otherwise the label is the output-module string plus the raw relay id; for example,
            // relay 2 with no match gives "<label> 2".
            val name =
                deviceInfo?.name ?: "${binding.root.context.getString(R.string.ax2_output_module)} $relayId"
            // A null relay id is stored as the string "null", which no outputNo.toString() in
            // getOutputName can match.
            outputModules.add(KeyValuePair(name, relayId.toString()))
        }
        // Runs after outputModules is filled, so that getOutputName can resolve device names for
        // the linked outputs shown in the rows.
        refreshKeyViews()
    }

    /**
     * Sets the fixed row labels, then checks each key code in the capability options: a row stays
     * visible only when its code is offered. It finds the first record with that code and shows
     * the function's string, or "disable" when there is no record or the function is unknown. Rows
     * whose function is operateOutputs also reveal their output sub-row and record the outputNo.
     * Click listeners are registered at the end.
     */
    fun refreshKeyViews() {
        binding.titleBar.setTitleRes(R.string.axiom_remoteCtrlFuncKeyCFG)
        // The back button's click goes through a ClickDispatcher created with code 18.
        binding.titleBar.addBackButton(ClickDispatcher(this, 18))
        // Key names are passed as format arguments "I" and "II"; the combination labels below join
        // two such strings with " + ".
        binding.tvFirst.text = getString(R.string.axiom_function_key, "I")
        binding.tvSecond.text = getString(R.string.axiom_function_key, "II")
        binding.tvFirstLock.text =
            getString(R.string.action_arm) + " + " + getString(R.string.axiom_function_key, "I")
        binding.tvSecondLock.text =
            getString(R.string.action_arm) + " + " + getString(R.string.axiom_function_key, "II")
        binding.tvFirstUnlock.text =
            getString(R.string.host_disarming) + " + " + getString(R.string.axiom_function_key, "I")
        binding.tvSecondUnlock.text =
            getString(R.string.host_disarming) + " + " + getString(R.string.axiom_function_key, "II")
        binding.tvFirstSecond.text =
            getString(R.string.axiom_function_key, "I") + " + " + getString(R.string.axiom_function_key, "II")
        binding.tvLockUnlock.text =
            getString(R.string.action_arm) + " + " + getString(R.string.host_disarming)

        // This local shadows the field of the same name. When no capability is cached, the screen
        // closes and no row below is configured.
        val remoteCtrlCap =
            DeviceCapStore.capsByClassName[RemoteCtrlCapResp::class.java.name] as RemoteCtrlCapResp?
                ?: run {
                    finish()
                    return
                }
        // The single-key rows check the selKey options, while the combination rows further down
        // check the combKey options.
        val selKey3Opt = remoteCtrlCap.RemoteCtrlCap?.selKey?.opt
        if (selKey3Opt != null && selKey3Opt.contains("3")) {
            binding.lyFirst.visibility = View.VISIBLE
            val selKeyItemReq =
                remoteCtrlInfo?.SelKeyList?.firstOrNull { it?.SelKey?.key == 3 }
            if (selKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(selKeyItemReq.SelKey?.func)
                // A func string that getFunctionEnum does not resolve falls to the disabled text,
                // the same as having no record.
                if (funcEnum != null) {
                    binding.tvFirstFunction.setText(funcEnum.resId)
                    // Only operateOutputs reveals the output sub-row and its divider. For any
                    // other function this method leaves their visibility as it already was.
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        // The value is stored even when outputNo is null, so the output picker
                        // then gets a null subtitle.
                        outputNoByKey["3"] = selKeyItemReq.SelKey?.outputNo
                        binding.lyFirstOutput.visibility = View.VISIBLE
                        binding.firstOutputDivider.visibility = View.VISIBLE
                        // The device text is replaced only when an outputNo exists; otherwise it
                        // keeps whatever it showed before.
                        selKeyItemReq.SelKey?.outputNo?.let { outputNo ->
                            binding.tvFirstOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvFirstFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvFirstFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            // A key not offered by the device is hidden entirely, and its output sub-row is not
            // touched.
            binding.lyFirst.visibility = View.GONE
        }
        val selKey4Opt = remoteCtrlCap.RemoteCtrlCap?.selKey?.opt
        if (selKey4Opt != null && selKey4Opt.contains("4")) {
            binding.lySecond.visibility = View.VISIBLE
            val selKeyItemReq =
                remoteCtrlInfo?.SelKeyList?.firstOrNull { it?.SelKey?.key == 4 }
            if (selKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(selKeyItemReq.SelKey.func)
                if (funcEnum != null) {
                    binding.tvSecondFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["4"] = selKeyItemReq.SelKey?.outputNo
                        binding.lySecondOutput.visibility = View.VISIBLE
                        selKeyItemReq.SelKey?.outputNo?.let { outputNo ->
                            binding.tvSecondOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvSecondFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvSecondFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lySecond.visibility = View.GONE
        }
        // The "single key" heading appears when at least one of the two single-key rows is
        // visible.
        if (binding.lyFirst.visibility == View.VISIBLE || binding.lySecond.visibility == View.VISIBLE) {
            binding.tvSingleKey.visibility = View.VISIBLE
        } else {
            binding.tvSingleKey.visibility = View.GONE
        }
        val comb13Opt = remoteCtrlCap.RemoteCtrlCap?.combKey?.opt
        if (comb13Opt != null && comb13Opt.contains("13")) {
            binding.lyFirstLock.visibility = View.VISIBLE
            val combKeyItemReq =
                remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "13" }
            if (combKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(combKeyItemReq.CombKey?.func)
                if (funcEnum != null) {
                    binding.tvFirstLockFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["13"] = combKeyItemReq.CombKey?.outputNo
                        binding.lyFirstLockOutput.visibility = View.VISIBLE
                        binding.firstLockOutputDivider.visibility = View.VISIBLE
                        combKeyItemReq.CombKey?.outputNo?.let { outputNo ->
                            binding.tvFirstLockOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvFirstLockFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvFirstLockFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lyFirstLock.visibility = View.GONE
        }

        val comb14Opt = remoteCtrlCap.RemoteCtrlCap?.combKey?.opt
        // The row labelled arm + function key II is driven by combination "14".
        if (comb14Opt != null && comb14Opt.contains("14")) {
            binding.lySecondLock.visibility = View.VISIBLE
            val combKeyItemReq =
                remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "14" }
            if (combKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(combKeyItemReq.CombKey?.func)
                if (funcEnum != null) {
                    binding.tvSecondLockFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["14"] = combKeyItemReq.CombKey?.outputNo
                        binding.lySecondLockOutput.visibility = View.VISIBLE
                        binding.secondLockOutputDivider.visibility = View.VISIBLE
                        combKeyItemReq.CombKey?.outputNo?.let { outputNo ->
                            binding.tvSecondLockOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvSecondLockFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvSecondLockFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lySecondLock.visibility = View.GONE
        }

        val comb23Opt = remoteCtrlCap.RemoteCtrlCap?.combKey?.opt
        if (comb23Opt != null && comb23Opt.contains("23")) {
            binding.lyFirstUnlock.visibility = View.VISIBLE
            val combKeyItemReq =
                remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "23" }
            if (combKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(combKeyItemReq.CombKey?.func)
                if (funcEnum != null) {
                    binding.tvFirstUnlockFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["23"] = combKeyItemReq.CombKey?.outputNo
                        binding.lyFirstUnlockOutput.visibility = View.VISIBLE
                        binding.firstUnlockOutputDivider.visibility = View.VISIBLE
                        combKeyItemReq.CombKey?.outputNo?.let { outputNo ->
                            binding.tvFirstUnlockOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvFirstUnlockFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvFirstUnlockFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lyFirstUnlock.visibility = View.GONE
        }

        val comb24Opt = remoteCtrlCap.RemoteCtrlCap?.combKey?.opt
        // The row labelled disarm + function key II is driven by combination "24".
        if (comb24Opt != null && comb24Opt.contains("24")) {
            binding.lySecondUnlock.visibility = View.VISIBLE
            val combKeyItemReq =
                remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "24" }
            if (combKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(combKeyItemReq.CombKey?.func)
                if (funcEnum != null) {
                    binding.tvSecondUnlockFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["24"] = combKeyItemReq.CombKey?.outputNo
                        binding.lySecondUnlockOutput.visibility = View.VISIBLE
                        binding.secondUnlockOutputDivider.visibility = View.VISIBLE
                        combKeyItemReq.CombKey?.outputNo?.let { outputNo ->
                            binding.tvSecondUnlockOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvSecondUnlockFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvSecondUnlockFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lySecondUnlock.visibility = View.GONE
        }

        val comb34Opt = remoteCtrlCap.RemoteCtrlCap?.combKey?.opt
        // The row labelled function key I + function key II is driven by combination "34".
        if (comb34Opt != null && comb34Opt.contains("34")) {
            binding.lyFirstSecond.visibility = View.VISIBLE
            val combKeyItemReq =
                remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "34" }
            if (combKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(combKeyItemReq.CombKey?.func)
                if (funcEnum != null) {
                    binding.tvFirstSecondFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["34"] = combKeyItemReq.CombKey?.outputNo
                        binding.lyFirstSecondOutput.visibility = View.VISIBLE
                        binding.firstSecondOutputDivider.visibility = View.VISIBLE
                        combKeyItemReq.CombKey?.outputNo?.let { outputNo ->
                            binding.tvFirstSecondOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvFirstSecondFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvFirstSecondFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lyFirstSecond.visibility = View.GONE
        }

        val comb12Opt = remoteCtrlCap.RemoteCtrlCap?.combKey?.opt
        // The row labelled arm + disarm is driven by combination "12"; here no divider is changed
        // along with its output row.
        if (comb12Opt != null && comb12Opt.contains("12")) {
            binding.lyLockUnlock.visibility = View.VISIBLE
            val combKeyItemReq =
                remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "12" }
            if (combKeyItemReq != null) {
                val funcEnum =
                    KeyforFunctionEnum.Companion.getFunctionEnum(combKeyItemReq.CombKey?.func)
                if (funcEnum != null) {
                    binding.tvLockUnlockFunction.setText(funcEnum.resId)
                    if (funcEnum == KeyforFunctionEnum.operateOutputs) {
                        outputNoByKey["12"] = combKeyItemReq.CombKey?.outputNo
                        binding.lyLockUnlockOutput.visibility = View.VISIBLE
                        combKeyItemReq.CombKey?.outputNo?.let { outputNo ->
                            binding.tvLockUnlockOutputDevice.text = getOutputName(outputNo)
                        }
                    }
                } else {
                    binding.tvLockUnlockFunction.text = getString(R.string.ax2_hostdef_disable)
                }
            } else {
                binding.tvLockUnlockFunction.text = getString(R.string.ax2_hostdef_disable)
            }
        } else {
            binding.lyLockUnlock.visibility = View.GONE
        }

        // The "multiple keys" heading appears if any of the six combination rows is visible.
        if (binding.lyFirstLock.visibility == View.VISIBLE || binding.lySecondUnlock.visibility == View.VISIBLE || binding.lyFirstSecond.visibility == View.VISIBLE || binding.lyLockUnlock.visibility == View.VISIBLE || binding.lySecondLock.visibility == View.VISIBLE || binding.lyFirstUnlock.visibility == View.VISIBLE) {
            binding.tvMultipleKey.visibility = View.VISIBLE
        } else {
            binding.tvMultipleKey.visibility = View.GONE
        }
        // Listeners are registered on every refresh and also on output rows that are still hidden;
        // setting them again just replaces the same listener.
        binding.lyFirst.setOnClickListener(this)
        binding.lySecond.setOnClickListener(this)
        binding.lyFirstLock.setOnClickListener(this)
        binding.lySecondUnlock.setOnClickListener(this)
        binding.lyFirstSecond.setOnClickListener(this)
        binding.lySecondLock.setOnClickListener(this)
        binding.lyFirstUnlock.setOnClickListener(this)
        binding.lyLockUnlock.setOnClickListener(this)
        binding.lyFirstOutput.setOnClickListener(this)
        binding.lySecondOutput.setOnClickListener(this)
        binding.lyFirstLockOutput.setOnClickListener(this)
        binding.lySecondUnlockOutput.setOnClickListener(this)
        binding.lySecondLockOutput.setOnClickListener(this)
        binding.lyFirstUnlockOutput.setOnClickListener(this)
        binding.lyFirstSecondOutput.setOnClickListener(this)
        binding.lyLockUnlockOutput.setOnClickListener(this)
    }

    /**
     * Returns the name of the module whose value equals outputNo as a string. Otherwise it falls
     * back to the output-module label plus outputNo + 1; for example, outputNo 0 with no match
     * gives "<label> 1".
     */
    fun getOutputName(outputNo: Int): String {
        return outputModules.firstOrNull { it.value == outputNo.toString() }?.key
            ?: (getString(R.string.ax2_output_module) + " " + (outputNo + 1))
    }

    /**
     * Sets the function of single key keyNo and saves. If the existing record already has this
     * function it returns without saving, except for operateOutputs, so picking a new output for
     * an output key still saves. An existing record is changed in place; otherwise a new record is
     * appended to the given object's SelKeyList, which is created if absent.
     */
    fun setSelKeyFunc(remoteCtrl: RemoteCtrlInfo?, keyNo: Int, func: String?) {
        val selKeyItemReq = remoteCtrlInfo?.SelKeyList?.firstOrNull { it.SelKey.key == keyNo }
        // For example, a record already set to operateOutputs and chosen again with operateOutputs
        // passes this check, so the newly selected output is written and saved.
        if (selKeyItemReq != null && selKeyItemReq.SelKey.func == func && func != "operateOutputs") {
            return
        }
        // For any function other than operateOutputs the output is cleared, so the saved record's
        // outputNo becomes null.
        if (func != "operateOutputs") {
            selectedOutputNo = null
        }
        if (selKeyItemReq != null) {
            selKeyItemReq.SelKey.func = func
            selKeyItemReq.SelKey.outputNo = selectedOutputNo
        } else {
            val newRecord = SelKeyItemReq().apply {
                SelKey = SelKeyReq().apply {
                    key = keyNo
                    this.func = func
                    outputNo = selectedOutputNo
                }
            }
            // When remoteCtrl is null nothing is appended, but the save below is still attempted.
            remoteCtrl?.run {
                if (SelKeyList == null) SelKeyList = ArrayList()
                SelKeyList?.add(newRecord)
            }
        }

        saveRemoteCtrl(remoteCtrl)
    }

    /**
     * Same flow as setSelKeyFunc, with the record matched by its keys string (such as "13") in
     * CombKeyList instead of a numeric key.
     */
    fun setCombKeyFunc(
        remoteCtrl: RemoteCtrlInfo?,
        keys: String?,
        func: String?,
    ) {
        val combKeyItemReq = remoteCtrl?.CombKeyList?.firstOrNull { it.CombKey?.keys == keys }
        // A repeated non-output function returns before any save, so tapping the current option
        // sends no request.
        if (combKeyItemReq != null && combKeyItemReq.CombKey.func == func && func != "operateOutputs") {
            return
        }
        if (func != "operateOutputs") {
            selectedOutputNo = null
        }
        if (combKeyItemReq != null) {
            combKeyItemReq.CombKey.func = func
            combKeyItemReq.CombKey.outputNo = selectedOutputNo
        } else {
            val newRecord = CombKeyItemReq().apply {
                CombKey = CombKeyReq().apply {
                    this.func = func
                    this.keys = keys
                    this.outputNo = selectedOutputNo
                }
            }
            remoteCtrl?.run {
                if (CombKeyList == null) CombKeyList = ArrayList()
                CombKeyList?.add(newRecord)
            }
        }
        // The whole remote control object is sent, not only the changed record.
        saveRemoteCtrl(remoteCtrl)
    }

    /**
     * Shows the waiting dialog, wraps the object in ConfigRemoteCtrlInfo and sends it with the
     * remote control's id. The request runs on the RxJava io scheduler and its result arrives on
     * the Android main thread. The outcome is handled by KeyforbFunctionSubscriber, which receives
     * this activity and the sent object.
     */
    fun saveRemoteCtrl(remoteCtrl: RemoteCtrlInfo?) {
        showWaitingDialog()
        val configRemoteCtrlInfo = ConfigRemoteCtrlInfo()
        configRemoteCtrlInfo.RemoteCtrl = remoteCtrl
        Axiom2HttpUtil.setRemoteCtrlConfig(deviceId, remoteCtrl!!.id, configRemoteCtrlInfo)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(KeyforbFunctionSubscriber(this, remoteCtrl))
    }

    override fun onBackPressed() {
        // Without a change the result is left as set elsewhere, so the caller gets no updated
        // info.
        if (resultChanged) {
            val intent = Intent()
            intent.putExtra("type_info", remoteCtrlInfo)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * Function rows look up their current record to set pendingFunc, then open the function
     * picker. Output rows set pendingFunc to "operateOutputs" and open the output picker with the
     * row's key code and remoteCtrlInfo?.copy() instead of the shared object.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_first -> {
                val selKeyItemReq =
                    remoteCtrlInfo?.SelKeyList?.firstOrNull { it?.SelKey?.key == 3 }
                // selectedKeyNo and keyIndex share one numbering: first 1, second 2, "13" 3, "24"
                // 4, "34" 5, "12" 6, "14" 7, "23" 8.
                selectedKeyNo = 1
                pendingFunc = selKeyItemReq?.SelKey?.func
                keyIndex = 1
                showFuncDialog()
            }

            R.id.ly_second -> {
                val selKeyItemReq =
                    remoteCtrlInfo?.SelKeyList?.firstOrNull { it?.SelKey?.key == 4 }
                selectedKeyNo = 2
                pendingFunc = selKeyItemReq?.SelKey?.func
                keyIndex = 2
                showFuncDialog()
            }

            R.id.ly_first_lock -> {
                val combKeyItemReq =
                    remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "13" }
                selectedKeyNo = 3
                pendingFunc = combKeyItemReq?.CombKey?.func
                keyIndex = 3
                showFuncDialog()
            }

            R.id.ly_second_lock -> {
                val combKeyItemReq =
                    remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "14" }
                selectedKeyNo = 7
                pendingFunc = combKeyItemReq?.CombKey?.func
                keyIndex = 7
                showFuncDialog()
            }

            R.id.ly_first_unlock -> {
                val combKeyItemReq =
                    remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "23" }
                selectedKeyNo = 8
                pendingFunc = combKeyItemReq?.CombKey?.func
                keyIndex = 8
                showFuncDialog()
            }

            R.id.ly_second_unlock -> {
                val combKeyItemReq =
                    remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "24" }
                selectedKeyNo = 4
                pendingFunc = combKeyItemReq?.CombKey?.func
                keyIndex = 4
                showFuncDialog()
            }

            R.id.ly_first_second -> {
                val combKeyItemReq =
                    remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "34" }
                selectedKeyNo = 5
                pendingFunc = combKeyItemReq?.CombKey?.func
                keyIndex = 5
                showFuncDialog()
            }

            R.id.ly_lock_unlock -> {
                val combKeyItemReq =
                    remoteCtrlInfo?.CombKeyList?.firstOrNull { it?.CombKey?.keys == "12" }
                selectedKeyNo = 6
                pendingFunc = combKeyItemReq?.CombKey?.func
                keyIndex = 6
                showFuncDialog()
            }

            // Output rows do not touch keyIndex, so it keeps the value from the last function row
            // tapped.
            R.id.ly_first_output -> {
                selectedKeyNo = 1
                pendingFunc = "operateOutputs"
                // The key code string is both the outputNoByKey key and the value handed to the
                // output dispatcher.
                showOutputDialog("3", remoteCtrlInfo?.copy())
            }

            R.id.ly_second_output -> {
                selectedKeyNo = 2
                pendingFunc = "operateOutputs"
                showOutputDialog("4", remoteCtrlInfo?.copy())
            }

            R.id.ly_first_lock_output -> {
                selectedKeyNo = 3
                pendingFunc = "operateOutputs"
                showOutputDialog("13", remoteCtrlInfo?.copy())
            }

            R.id.ly_second_lock_output -> {
                selectedKeyNo = 7
                pendingFunc = "operateOutputs"
                showOutputDialog("14", remoteCtrlInfo?.copy())
            }

            R.id.ly_first_unlock_output -> {
                selectedKeyNo = 8
                pendingFunc = "operateOutputs"
                showOutputDialog("23", remoteCtrlInfo?.copy())
            }

            R.id.ly_second_unlock_output -> {
                selectedKeyNo = 4
                pendingFunc = "operateOutputs"
                showOutputDialog("24", remoteCtrlInfo?.copy())
            }

            R.id.ly_first_second_output -> {
                selectedKeyNo = 5
                pendingFunc = "operateOutputs"
                showOutputDialog("34", remoteCtrlInfo?.copy())
            }

            R.id.ly_lock_unlock_output -> {
                selectedKeyNo = 6
                pendingFunc = "operateOutputs"
                showOutputDialog("12", remoteCtrlInfo?.copy())
            }
        }
    }

    /**
     * Builds the option list for the row picked in onClick and opens it as an action sheet. It
     * does nothing when no capability was cached at construction.
     */
    fun showFuncDialog() {
        val remoteCtrlCap = remoteCtrlCap ?: return

        // Single keys use the general function list; combinations prefer their own list
        val combKeyFunc: OptionResp? = remoteCtrlCap.RemoteCtrlCap?.let {
            // keyIndex 1 and 2 come from the single-key rows; every other value is treated as a
            // combination.
            if (keyIndex == 1 || keyIndex == 2) {
                it.func
            } else {
                it.combKeyFunc ?: it.func
            }
        }
        funcOptions.clear()
        // A null value marks the disable choice, separate from every real function, whose value is
        // its enum name.
        val optionDisable = KeyValuePair(getString(R.string.ax2_hostdef_disable), null)
        // The comma-separated options are turned into enums, and unresolved entries are dropped by
        // mapNotNull; no options or no list gives an empty list. For example, "a,b" where only "a"
        // resolves yields one entry, labelled with its string resource and valued with its enum
        // name.
        funcOptions.addAll(combKeyFunc?.opt?.split(",")
            ?.mapNotNull { KeyforFunctionEnum.Companion.getFunctionEnum(it) }
            ?.map { KeyValuePair(getString(it.resId), it.name) }?.toMutableList()
            ?: mutableListOf<KeyValuePair>())
        // Inserting at index 0 puts disable first, whatever the device offers.
        funcOptions.add(0, optionDisable)
        ActionSheetSelectListDialog(
            this, funcOptions as ArrayList<Any>,
            CallbackRouter(this, 3)
        ).apply {
            setTitle(R.string.axiom_remoteCtrlFuncKeyCFG)
            // An empty or null current function gives no subtitle.
            subtitle = pendingFunc.takeIf { !it.isNullOrEmpty() }
        }.show()
    }

    /**
     * Opens a picker of the linked output modules for the combination or key code keyNo, with the
     * selection routed through a CompositeDispatcher that carries keyNo and the given
     * RemoteCtrlInfo.
     */
    fun showOutputDialog(keyNo: String, remoteCtrl: RemoteCtrlInfo?) {
        // With no supported relays there is nothing to choose from, so only a toast is shown.
        if (outputModules.isEmpty()) {
            showToast(R.string.ax2_no_relate_output)
            return
        }
        linkOutputDialog = ActionSheetSelectListDialog(
            this, outputModules as ArrayList<Any>,
            CompositeDispatcher(this, 21, keyNo, remoteCtrl)
        ).apply {
            setTitle(R.string.ax2_panic_button_linked_delay)
        }
        // Shows the currently stored output for this code; for example, "13" linked to outputNo 2
        // shows "2", and a missing entry shows no subtitle.
        linkOutputDialog?.subtitle = outputNoByKey[keyNo]?.toString()
        linkOutputDialog?.show()
    }
}
