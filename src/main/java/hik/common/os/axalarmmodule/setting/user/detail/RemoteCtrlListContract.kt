package hik.common.os.axalarmmodule.setting.user.detail

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

/**
 * Groups the View and Presenter interfaces for the remote-control device list screen.
 */
class RemoteCtrlListContract {
    interface View : BaseContract.View {
        /**
         * The view sorts the list in place and keeps it as its adapter's data.
         */
        fun showDeviceList(deviceList: MutableList<ExtDeviceInfo>)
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
