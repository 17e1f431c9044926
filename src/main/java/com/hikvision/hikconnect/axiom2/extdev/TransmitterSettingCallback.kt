/*
 * Turns dialog results into an updated copy of the presenter's loaded transmitter config and
 * passes it to saveTransmitterConfig, with a different success callback for each kind of change. A
 * heartbeat pick reads the chosen list item's subtitle as a number, while a multi-select result
 * becomes the list of linked sub-system ids. Neither saves anything while the presenter holds no
 * transmitter.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dialog9.OnListResultListener

/**
 * Saves the heartbeat interval and the linked sub-systems chosen in the transmitter setting dialogs.
 */
class TransmitterSettingCallback(val activity: TransmitterMultiSettingActivity) :
    OnListResultListener, OnActionItemClickListener {
    override fun onActionItemClick(actionResultId: Int) {
        val presenter = activity.presenter
        // A subtitle that is null or not an integer gives a null heartbeat interval, and that null
        // is still saved.
        val heartBeat = activity.itemList[actionResultId].subtitle?.toIntOrNull()
        val callBack = HeartBeatSuccessCallback(activity)
        // Nothing is saved while no transmitter config has been loaded
        presenter.transmitter?.copy()?.apply { heartBeatInterval = heartBeat }?.let { resp: TransmitterResp ->
            presenter.saveTransmitterConfig(resp, callBack)
        }
    }

    override fun onResult(result: ArrayList<*>?) {
        // A null or empty result returns before any save is made.
        if (result.isNullOrEmpty()) {
            return
        }
        val resultList = arrayListOf<Int>()
        for (ele in result as ArrayList<ItemInfo>) {
            // Checked select-all entries are skipped, so only real ids are kept; for example,
            // checked items select-all, 1 and 3 give [1, 3].
            if (ele.checked && !ele.isSelectAll) {
                resultList.add(ele.id)
            }
        }
        val presenter = activity.presenter
        val callBack = SubsystemSuccessCallback(activity)
        presenter.transmitter?.copy()?.apply {
            if (linkageSubSystem == null) {
                linkageSubSystem = arrayListOf()
            }
            // Clearing and refilling makes the saved links replace the earlier set rather than add
            // to it.
            linkageSubSystem?.clear()
            for (ele in resultList) {
                linkageSubSystem?.add(ele)
            }
        }?.let { resp: TransmitterResp ->
            presenter.saveTransmitterConfig(resp, callBack)
        }
    }

}
