/*
 * Presenter for the remote-control settings screen of one channel on the current device. The
 * device id and the cached remote-control capability are read once, at construction.
 * deleteRemoteCtrl and saveConfig each show a waiting dialog and then subscribe to an
 * Axiom2HttpUtil call. Each passes an observer tagged 3 or 8 along with the view. refreshView
 * pushes the loaded state to the view only while neither saving nor loading is set.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo
import app.axiom2.setting.options.ApiSubscriber
import app.model.DeviceCapStore
import app.axiom2.observer.ResponseObserver
import app.util4.DeviceConfigCache

class RemoteCtrlSettingPresenter(
    internal val view: RemoteCtrlSettingActivity,
    internal val channelId: Int,
    internal val context: RemoteCtrlSettingActivity
) : BasePresenter(view), RemoteCtrlSettingContract.Presenter {

    internal val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * This is null when no capability was stored. Its RemoteCtrlCap is passed to the view in
     * refreshView.
     */
    internal var capResp: RemoteCtrlCapResp? =
        DeviceCapStore.capsByClassName[RemoteCtrlCapResp::class.java.name] as IsapiData? as RemoteCtrlCapResp?

    internal val userItems = ArrayList<Any>()
    internal val typeOne :Int = 1
    internal val typeTwo :Int = 2
    internal val typeThree :Int =  3
    internal val typeFour :Int = 4

    internal var supported = DeviceConfigCache.getInstance().hasPermissionLevel()

    internal var remoteCtrlInfo: RemoteCtrlInfo? = null
    internal var cloudUserManageList: CloudUserManageListResp? = null
    internal var retryCount: Int = 0
    internal var saving:Boolean = false
    internal var loading :Boolean = false

    /**
     * seq is handed to ResponseObserver together with the view and tag 3.
     */
    fun deleteRemoteCtrl(seq: Int) {
        view.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.deleteRemoteCtrl(
                deviceId,
                channelId
            ), ResponseObserver(
                this, seq, view, 3
            )
        )
    }



    /**
     * The request carries only the id, enabled and seq. If remoteCtrlInfo is not loaded, enabled
     * and seq are sent as null.
     */
    fun buildConfigInfo(): ConfigRemoteCtrlInfo {
        val configInfo = ConfigRemoteCtrlInfo().apply {
            RemoteCtrl = RemoteCtrlInfo().apply {
                id = channelId
                enabled = remoteCtrlInfo?.enabled
                seq = remoteCtrlInfo?.seq
            }
        }
        return configInfo
    }

    /**
     * The same configRemoteCtrlInfo object goes to the request and to ApiSubscriber, along with
     * tag 8.
     */
    fun saveConfig(configRemoteCtrlInfo: ConfigRemoteCtrlInfo) {
        view.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.setRemoteCtrlConfig(
                deviceId, channelId, configRemoteCtrlInfo
            ), ApiSubscriber(
                this, configRemoteCtrlInfo, view, 8
            )
        )
    }

    /**
     * Requires remoteCtrlInfo to be loaded, because the !! throws a NullPointerException when it
     * is null. While saving or loading is true, the call does nothing.
     */
    fun refreshView() {

        if (!this.saving && !this.loading) {
            this.view.bindRemoteCtrlInfo(
                this.remoteCtrlInfo!!,
                this.cloudUserManageList,
                capResp?.RemoteCtrlCap
            )

        }
    }
}
