/*
 * After a set-user-control request succeeds, copies the requested subsystem arm and disarm id
 * lists into the presenter's cached userCtrl. It then redraws the notification settings from the
 * presenter's cached push list, control data and capabilities. A null list leaves its cached list
 * untouched, and finally_ dismisses the waiting dialog.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO

/**
 * 设置用户控制参数后更新子系统布防/撤防列表
 *
 * @param armList id list of subsystems to arm
 * @param disarmList id list of subsystems to disarm
 * @param presenter NotificationSettingPresenter
 * @param view NotificationSettingContract.View
 * @param deviceSerial serial of the device, for error handling
 */
class SetUserCtrlSubscriber(private val armList: List<Int>?,
                            private val disarmList: List<Int>?,
                            private val presenter: NotificationSettingPresenter,
                            view: NotificationSettingContract.View,
                            deviceSerial: String) : AXEcoSubscriber<Unit>(view, deviceSerial = deviceSerial) {
    override fun onNext(t: Unit) {
        if (null != armList){
            if (null == presenter.userCtrl?.messageCtrlParam?.subSystemArm){
                // The message control object is created only when it is missing, so an existing
                // one keeps its other fields; when userCtrl itself is null, every safe call here
                // does nothing.
                if (null == presenter.userCtrl?.messageCtrlParam){
                    presenter.userCtrl?.messageCtrlParam = UserCtrlParamDTO.MessageCtrlParamDTO()
                }
                presenter.userCtrl?.messageCtrlParam?.subSystemArm = ArrayList()
            }
            // Clearing before addAll replaces the contents instead of appending, e.g. cached [1,
            // 2] with armList [3] becomes [3].
            presenter.userCtrl?.messageCtrlParam?.subSystemArm?.clear()
            presenter.userCtrl?.messageCtrlParam?.subSystemArm?.addAll(armList)
        }

        // The disarm list follows the same steps as the arm list, independently of it.
        if (null != disarmList){
            if (null == presenter.userCtrl?.messageCtrlParam?.subSystemDisarm){
                if (null == presenter.userCtrl?.messageCtrlParam){
                    presenter.userCtrl?.messageCtrlParam = UserCtrlParamDTO.MessageCtrlParamDTO()
                }
                presenter.userCtrl?.messageCtrlParam?.subSystemDisarm = ArrayList()
            }
            presenter.userCtrl?.messageCtrlParam?.subSystemDisarm?.clear()
            presenter.userCtrl?.messageCtrlParam?.subSystemDisarm?.addAll(disarmList)
        }

        presenter.view.showNotifications(
                presenter.userPushList,
                presenter.userCtrl,
                presenter.userPushCap,
                presenter.userCtrlCap
        )
    }

    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
