/*
 * Extends the shared external device contract for remote controls, with calls to load remote info
 * and capabilities and to change the name, deactivation mode, linked user and key functions.
 */
package hik.common.os.axalarmmodule.config.extdev.remote

import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigContract
import hik.common.os.axalarmmodule.config.model.RemoteCtrlInfo
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class RemoteConfigContract {

    interface IRemoteConfigView : BaseExtDevConfigContract.IBaseExtDevConfigView {
        /**
         * The user list defaults to null, so callers may leave it out.
         */
        fun showRemoteCtrl(remoteCtrlInfo: RemoteCtrlInfo, userList: List<UserInfo>? = null)
    }

    interface IRemoteConfigPresenter : BaseExtDevConfigContract.IBaseExtDevConfigPresenter {
        fun getRemoteInfoCap(subDeviceSerial: String, childVersion: String)
        fun getRemoteCtrlInfo(subDeviceSerial: String?)
        fun setName(name: String)
        fun setDeactivationMode(mode: String?)
        fun setLinkUser(userId: Int)
        fun setKeyFunction(keyId: Int, function: String?)
    }
}
