/*
 * Declares the view and presenter pair for choosing a keypad receiver: the presenter queries
 * receivers for a device, and the view shows the list.
 */
package hik.common.os.axalarmmodule.add

import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto
import hik.common.os.axalarmmodule.common.base.BaseContract

class AddSelectReceiverContract {
    interface View : BaseContract.View {
        /**
         * 显示接收器列表
         */
        fun showKeypadReceiver(supportInfoList: List<SubDeviceSupportInfoDto>)

    }

    interface Presenter : BaseContract.Presenter {
        /**
         * 查询键盘接收器
         */
        fun getKeypadReceiver(deviceId: String)

    }
}
