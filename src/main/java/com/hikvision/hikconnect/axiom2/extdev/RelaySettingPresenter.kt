/*
 * Backs the output settings screen. It loads one output's config, capability and on/off status
 * from the launching Intent, sends each single-field edit or an on/off toggle to the device
 * through Axiom2HttpUtil, and redraws the view. Each update method takes a copy of the cached
 * OutputInfo, changes one field and passes it to saveOutputConfig with a numeric field code. The
 * cached value changes only after the device accepts the request. initFromIntent must run first,
 * because every update returns early while mOutputInfo is null.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.subscriber.BaseISAPISubscriber as RequestObserver
import com.hikvision.hikconnect.axiom2.extdev.model.RelayItemInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputCtrlIdReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.LinkageType
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputCtrl
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager

/**
 * The view must also be a BaseActivity, because both request paths cast it to show the waiting
 * dialog.
 */
class RelaySettingPresenter(private val context: Context, val view: RelaySettingContract.RelayView) :
    BasePresenter(view), RelaySettingContract.Presenter {

    /**
     * Cached output config that supplies every request's output id; a field changes here only
     * after a successful save.
     */
    private var mOutputInfo: OutputInfo? = null
    private var mCapInfo: OutputCapInfo? = null
    /**
     * On/off state shown in the view; toggleOutput flips it only after the control request
     * succeeds.
     */
    private var mOutputStatus: OutputStatus? = null
    /**
     * Read once when the presenter is built; saveOutputConfig sends nothing while it is null.
     */
    private val mDeviceId = Axiom2DataManager.getInstance().deviceId

    fun initFromIntent(intent: Intent) {
        // The cast throws if the extra is missing or is not a RelayItemInfo, so the launching
        // Intent must carry one under INTENT_KEY.
        val item = intent.getSerializableExtra(RelaySettingActivity.INTENT_KEY) as RelayItemInfo
        mOutputInfo = item.outputInfo
        mCapInfo = item.capInfo
        mOutputStatus = item.status
        view.showRelayStatus(mOutputInfo, mCapInfo, mOutputStatus)
    }

    fun updateName(name: String?) {
        // A null or empty name is ignored, with no request and no message.
        if (mOutputInfo == null || name.isNullOrEmpty()) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.name = name
        saveOutputConfig(mOutputInfo?.id, info, 1)
    }

    fun updateLinkage(linkage: String?) {
        if (mOutputInfo == null || linkage.isNullOrEmpty()) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.linkage = linkage
        if (LinkageType.getLinkageType(linkage) == LinkageType.ZONE) {
            val zoneEvent = info.Output.zoneEvent
            if (zoneEvent != null && zoneEvent.isEmpty()) {
            }
        }
        saveOutputConfig(mOutputInfo?.id, info, 2)
    }

    fun updateMinorType(minorType: List<String>?) {
        if (mOutputInfo == null || minorType.isNullOrEmpty()) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.minorType = minorType
        saveOutputConfig(mOutputInfo?.id, info, 3)
    }

    fun updateSubSystem(subSystem: List<Int>?) {
        if (mOutputInfo == null || subSystem.isNullOrEmpty()) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.subSystem = subSystem
        saveOutputConfig(mOutputInfo?.id, info, 4)
    }

    fun updateZoneEvent(zoneEvent: List<Int>?) {
        if (mOutputInfo == null || zoneEvent.isNullOrEmpty()) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.zoneEvent = zoneEvent
        saveOutputConfig(mOutputInfo?.id, info, 5)
    }

    fun updateDurationConstOutput(durationConstOutputEnable: Boolean) {
        if (mOutputInfo == null) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.durationConstOutputEnable = durationConstOutputEnable
        saveOutputConfig(mOutputInfo?.id, info, 6)
    }

    /**
     * Unlike the text and list updates, the two duration setters accept any value, since there is
     * no range or zero check here.
     */
    fun updateDuration(duration: Int) {
        if (mOutputInfo == null) return
        val info = ConfigOutputInfo()
        info.Output = mOutputInfo?.copy()
        info.Output.duration = duration
        saveOutputConfig(mOutputInfo?.id, info, 7)
    }

    fun toggleOutput(status: OutputStatus?){
        if (mOutputInfo == null || status == null) return
        val req = ControlOutputReq()
        req.OutputsCtrl = OutputCtrlReq()
        // Requests the opposite of the current state: off asks for OPEN, and any other status asks
        // for CLOSE.
        req.OutputsCtrl.sch = when (status) {
            OutputStatus.off -> OutputCtrl.OPEN
            else -> OutputCtrl.CLOSE
        }.value
        req.OutputsCtrl.list = ArrayList()
        val item = OutputCtrlIdReq()
        // The body lists only this output's id, and ctrlOutput is also given the same id.
        item.id = mOutputInfo!!.id
        req.OutputsCtrl.list.add(item)
        (view as BaseActivity).showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.ctrlOutput(mDeviceId, mOutputInfo!!.id, req), object : RequestObserver<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                // Example: a toggle sent while the state is off stores on; a toggle from any other
                // state stores off.
                mOutputStatus = if (status == OutputStatus.off)
                    OutputStatus.on
                else
                    OutputStatus.off
                // Also updates the cached output record in Axiom2DataManager for this id, if one
                // exists, so later reads there return the new state.
                Axiom2DataManager.getInstance().getOutputResp(mOutputInfo!!.id)?.status = mOutputStatus
                view.showRelayStatus(mOutputInfo, mCapInfo, mOutputStatus)
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                // The dialog is closed before the base observer handles the error, and the local
                // state and view stay unchanged.
                super.onError(e)
            }
        })
    }

    // configType tells which field of the output was changed and is copied back on success
    private fun saveOutputConfig(outputId: Int?, config: ConfigOutputInfo, configType: Int) {
        // A missing output id or device id drops the save without showing a dialog or an error.
        if (outputId == null || mDeviceId == null) return
        (view as BaseActivity).showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.setOutputConfig(mDeviceId, outputId, config), object : RequestObserver<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                view.dismissWaitingDialog()
                // Copies back only the field named by configType (1 name, 2 linkage, 3 minorType,
                // 4 subSystem, 5 zoneEvent, 6 durationConstOutputEnable, 7 duration), so other
                // cached fields keep their values.
                when (configType) {
                    1 -> mOutputInfo?.let { it.name = config.Output.name }
                    2 -> {
                        mOutputInfo?.let { it.linkage = config.Output.linkage }
                        if (LinkageType.getLinkageType(mOutputInfo?.linkage) == LinkageType.ZONE
                            && mOutputInfo?.zoneEvent.isNullOrEmpty()) {
                            mOutputInfo?.let { it.zoneEvent = config.Output.zoneEvent }
                        }
                    }
                    3 -> mOutputInfo?.let { it.minorType = config.Output.minorType }
                    4 -> mOutputInfo?.let { it.subSystem = config.Output.subSystem }
                    5 -> mOutputInfo?.let { it.zoneEvent = config.Output.zoneEvent }
                    6 -> mOutputInfo?.let { it.durationConstOutputEnable = config.Output.durationConstOutputEnable }
                    7 -> mOutputInfo?.let { it.duration = config.Output.duration }
                }
                // Redraws from the updated cache; an unknown configType still redraws with nothing
                // changed.
                view.showRelayStatus(mOutputInfo, mCapInfo, mOutputStatus)
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                super.onError(e)
            }
        })
    }

    companion object

}
