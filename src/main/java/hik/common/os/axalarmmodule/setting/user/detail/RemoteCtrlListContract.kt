package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * Groups the View and Presenter interfaces for the remote-control device list screen.
 */
class RemoteCtrlListContract {
    interface View : BaseContract.View {
        fun showDeviceList(deviceList: List<ExtDeviceInfo>)
        /**
         * 请求网络时出错
         */
        fun showErrorPage()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * 获取远程控制的设备列表
         *
         * @param userId 用户ID
         */
        fun getRemoteCtrl(userId: Int)
    }
}
