/*
 * Handles the end of a quick-share flow started from the web side. It starts a status refresh for
 * the one device, then closes the top screen. If the screen below is an add-device result screen,
 * it is told to finish as well.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.torvarex.AppHelper
import app.device.server.DeviceServer
import app.executors.ContentHelpers
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.hpc.webview.arouter.HcMobileShareService

@Route(path = "/hpcweb/nvsquicklink/HcMobileShareServiceImpl")
class HcMobileShareServiceImpl:HcMobileShareService {
    override fun init(context: Context?) {
    }

    /**
     * 开启/快捷分组移动端调用
     * @param deviceSerial 设备序列号
     *
     * 1.刷新设备状态
     * 2.关闭当前界面，上一个界面为添加设备结果页时通知其结束
     */
    override fun onQuickShareFinished(deviceSerial: String) {
        try {
            // Both subscribe handlers are empty, so the refresh result and its errors are dropped.
            // The catch also swallows exceptions raised while building the call, so the screens
            // are still closed.
            ContentHelpers.applyIoMain(DeviceServer.getInstance().refreshDevicesStatus2(null, listOf(deviceSerial))).subscribe({ }, { })
        } catch (e: Exception) {
        }

        val topActivity = AppHelper.getInstance().getCurrentActivity()
        val previousActivity = AppHelper.getInstance().getPreviousActivity()
        topActivity?.finish()

        // Only an AddDeviceResultActivity underneath is notified, with a null argument; any other
        // previous screen is left alone.
        if (previousActivity is AddDeviceResultActivity) {
            previousActivity.onAddDeviceFinished(null)
        }

    }
}
