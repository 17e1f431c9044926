/*
 * Scenario screens use this base activity for their shared helpers. When the activity is
 * constructed, it takes the current output from DeviceConfigCache and the cached OutputCapResp
 * from DeviceCapStore. The name helpers turn lists of ids into comma-joined display text.
 * saveOutputConfig wraps an OutputInfo and sends it to the current output, with the result handled
 * on the main thread.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.scenario

import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AlarmTypeEnum
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.room.AXProDatabase
import ezpm.armprocess.AlarmHostStatusManager
import app.zone.callback.DetectorSetObserver
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore
import ezpm.strings.TextUtils2
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

open class ScenarioBaseActivity : BaseActivity(){

    /**
     * Read once, when the activity is constructed, and declared as a var; saveOutputConfig takes
     * the target output id from whatever value it holds when called.
     */
    var currentOutput = DeviceConfigCache.getInstance().outputInfo
    val outputCapResp: OutputCapResp?

    init {
        val database: AXProDatabase = DeviceCapStore.database!!
        // The capability lookup uses the class name as the key, so this field is null when no
        // OutputCapResp has been cached under that name.
        outputCapResp = DeviceCapStore.capsByClassName[OutputCapResp::class.java.name] as OutputCapResp?
    }

    /**
     * Each id is matched against AlarmTypeEnum by its type. Ids with no match are dropped without
     * a trace. For example, ["a","x","b"], where only "a" and "b" match, gives "NameA,NameB". A
     * null or empty list gives "".
     */
    fun getAlarmTypeNames(ids: List<String>?): String {
        val names = StringBuilder()
        ids?.forEach { type ->
            val bean = AlarmTypeEnum.values().find { it.type == type }
            bean?.let {
                if (names.isNotEmpty()) names.append(",")
                names.append(getString(it.stringId))
            }
        }
        return names.toString()
    }

    /**
     * Works like getAlarmTypeNames, except the lookup goes through
     * OutputModuleStatusLookup.fromStatus, and a null result skips that id.
     */
    fun getOutputStatusNames(ids: List<String>?): String {
        val names = StringBuilder()
        ids?.forEach { status ->
            val bean = OutputModuleStatusLookup.fromStatus(status)
            bean?.let {
                if (names.isNotEmpty()) names.append(",")
                names.append(getString(it.stringId))
            }
        }
        return names.toString()
    }

    /**
     * The waiting dialog is shown before the request is built, so it is already visible while the
     * call runs.
     */
    fun saveOutputConfig(outputInfo: OutputInfo,onSuccess:()->Unit){
        showWaitingDialog()
        val config = ConfigOutputInfo()
        config.Output = outputInfo
        // Targets the output id of currentOutput, or 0 when it or its id is null. The request is
        // subscribed on Schedulers.io(), the result is observed on AndroidSchedulers.mainThread(), and DetectorSetObserver receives
        // outputInfo and onSuccess.
        Axiom2HttpUtil.setOutputConfig(DeviceConfigCache.getInstance().currentKeyOrEmpty,currentOutput?.id?:0,config)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetectorSetObserver(this,outputInfo,onSuccess))
    }

    companion object {

        /**
         * @param zoneIds 防区列表
         * @param keypadIds IPC列表
         */
        @JvmStatic
        fun joinDeviceNames(zoneIds: List<Int>?,keypadIds: List<Int>?): String {
            // Zone names come first, then keypad names. An unknown zone id, or a zone with a null
            // name, is skipped. Every keypad id always adds an entry, falling back to TextUtils2
            // concatIntToString with "IPC " when no name is found. For example, zoneIds [1,9] with
            // 9 unknown and keypadIds [3] unmatched give "Zone1,<fallback for 3>".
            val sb = StringBuilder()
            //防区名称
            zoneIds?.forEach { id ->
                AlarmHostStatusManager.ipcZoneIds.find { it.id == id }?.name?.let {
                    // A comma is added only after existing text, so skipped entries leave no empty
                    // slot or leading separator.
                    if (sb.isNotEmpty()) sb.append(",")
                    sb.append(it)
                }
            }
            //IPC名称
            keypadIds?.forEach { id ->
                val keypadName = AlarmHostStatusManager.keyPadIds.find { it.id == id }?.name
                    ?: TextUtils2.run { id.concatIntToString("IPC ") }
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(keypadName)
            }
            return sb.toString()
        }
    }
}
