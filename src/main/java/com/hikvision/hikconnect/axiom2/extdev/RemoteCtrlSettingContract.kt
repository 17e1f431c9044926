/*
 * Declares the presenter and view pair for remote-control settings. The view shows a
 * RemoteCtrlInfo with an optional cloud user list, a list of user names, request completion and a
 * message.
 */
package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo

class RemoteCtrlSettingContract {

    interface Presenter : BaseContract.Presenter {

    }

    interface View2 : BaseContract.BaseView {
        fun showRemoteCtrlInfo(remoteCtrlInfo: RemoteCtrlInfo, cloudUserManageListResp: CloudUserManageListResp?)
        fun showUserList(userList:List<String>)
        fun onRequestComplete()
        fun showMessage(message: String?)
    }

}
