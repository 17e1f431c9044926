/*
 * Sets out the contract between the alarm settings screen and its presenter. The Presenter takes
 * requests for device info, subsystem status, ARC model support, renaming and deleting. The View
 * receives the results through matching callbacks.
 */
package hik.common.os.axalarmmodule.setting

import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class AlarmSettingContract {

    interface View : BaseContract.View {
        /**
         * Delivers user info, host status and ARC support together in one callback, and any of the
         * three may be null.
         */
        fun onGetUserInfo(
            userInfoModel: UserInfo?,
            model: HostStatusResp?,
            isSupportARC: Boolean?
        )

        fun showAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo?)
        fun showARCDeviceModel(isSupportARCDeviceModel: Boolean)
        /**
         * Receives the new name so the screen can show it once the rename has succeeded.
         */
        fun modifyDeviceNameSuccess(deviceName: String)
        fun showDeleteDialog()
        fun onGetLanguageTypeList(languageTypeList: MutableList<String>)
    }

    interface Presenter : BaseContract.Presenter {
        fun getAlarmDeviceInfo(isInit: Boolean)
        fun getSubSystemStatus()
        fun getSupportARCDeviceModel()
        fun modifyDeviceName(deviceName: String)
        fun deleteUser()
        fun deleteDevice(flag: Boolean)
    }
}
