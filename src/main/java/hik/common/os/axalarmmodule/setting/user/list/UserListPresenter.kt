/*
 * Adds or removes a user on the device named by deviceSerial through OtapHelper requests, and
 * shows a waiting dialog while each call runs. On success, it changes the given UserInfo's isOn
 * flag in place and asks the view to redraw, rather than reloading the user list.
 */
package hik.common.os.axalarmmodule.setting.user.list

import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserListPresenter(
    val view: UserListContract.View,
    private val deviceId: DeviceId,
) : BasePresenter(view), UserListContract.Presenter {

    override fun addUser(userInfo: UserInfo) {
        view.showWaitingDialog()
        // The DTO copies the user's id, type and name, and idCreator is always sent as the fixed
        // value 1.
        val dto = UserConfigDTO().apply {
            id = userInfo.userId
            userType = userInfo.userType
            userName = userInfo.username
            idCreator = 1
        }
        subscribeAsync(
            OtapHelper.addUser(deviceId.deviceSerial, dto),
            object : AXEcoSubscriber<UserIdDTO>(view, deviceSerial = deviceId.deviceSerial) {
                override fun finally_() {
                    view.dismissWaitingDialog()
                }

                // The returned UserIdDTO is not read, so a successful call alone marks the user as
                // on.
                override fun onNext(t: UserIdDTO) {
                    userInfo.isOn = true
                    view.notifyDataChanged()
                }
            },
        )
    }

    override fun deleteUser(userInfo: UserInfo) {
        view.showWaitingDialog()
        // Deletion is by user name: the request carries deleteMode "userName" and a one-entry
        // userNameList holding this user's username.
        val req = UserDeleteReq().apply {
            userNameList = ArrayList()
            deleteMode = "userName"
        }
        val dto = UserDeleteReq.UserNameListDTO()
        dto.userName = userInfo.username
        req.userNameList?.add(dto)
        subscribeAsync(
            OtapHelper.batchDeleteUserInfo(deviceId.deviceSerial, req),
            object : AXEcoSubscriber<Unit>(
                view,
                deviceSerial = deviceId.deviceSerial
            ) {
                override fun finally_() {
                    view.dismissWaitingDialog()
                }

                // Setting isOn to false makes the list row draw its switch icon in the off state
                // after the redraw.
                override fun onNext(success: Unit) {
                    userInfo.apply { isOn = false }
                    view.notifyDataChanged()
                }
            },
        )
    }
}
