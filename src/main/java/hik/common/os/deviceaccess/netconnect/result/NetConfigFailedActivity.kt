/*
 * Base screen shown after network configuration fails, giving its subclasses shared actions:
 * switch to wired setup, open the reset guide, quit the add flow and handle back. Every action
 * reads or writes the shared AddDeviceDataInstance singleton. onCreate records its net config type
 * and onResume writes that value back, so a type changed by a screen opened from here is restored
 * when the user returns. handleBackFinish uses that type and the config purpose to decide whether
 * to just close or to return to the AP Wi‑Fi input screen.
 */
package hik.common.os.deviceaccess.netconnect.result

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.base.ap.activity.ApInputWifiInfoActivity
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

@Route(path = "/addModule/netconnect/result/fail")
open class NetConfigFailedActivity: BaseActivity() {

    /**
     * Type recorded in onCreate. It is null if the shared type was unset then, and onResume then
     * leaves the shared value untouched.
     */
    private var cacheNetConfigType:NetConfigType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        cacheNetConfigType = AddDeviceDataInstance.instance.netConfigType
    }

    override fun onResume() {
        super.onResume()
        if(cacheNetConfigType != null){
            AddDeviceDataInstance.instance.netConfigType = cacheNetConfigType
        }
    }

    /**
     * 切换到有线接入方式
     */
    fun changeToLineMode() {
        AddDeviceDataInstance.instance.netConfigType = NetConfigType.LINE_CONNECT
        // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above the target if the target is
        // already in the task, including this screen.
        DeviceAccessRouter.startWiredConnectConfirm(this, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * 跳转重置设备帮助界面
     */
    fun toHowToResetDevice() {
        DeviceAccessRouter.startResetGuideDetail(this)
    }

    /**
     * 退出添加流程
     */
    fun quitDeviceAdd() {
        val resultMap: HashMap<String, Any> = HashMap()
        AddDeviceDataInstance.instance.let {dataInstance->
            resultMap["deviceSerial"] = dataInstance.deviceId
            // The serial is put into the map and the optional callback runs before clearData, so
            // the callback gets the id from the current data. With no callback the data is still
            // cleared.
            dataInstance.exitDeviceAccessCallBack?.invoke(resultMap)
            dataInstance.clearData()
        }
    }

    /**
     * Routes the back key into handleBackFinish. The suppression is needed because onBackPressed
     * is deprecated on newer Android APIs.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        handleBackFinish()
    }

    /**
     * 处理返回
     */
    fun handleBackFinish(){
        val dataInstance = AddDeviceDataInstance.instance
        val netConfigType = dataInstance.netConfigType
        val netConfigPurpose = dataInstance.netConfigPurpose
        // 有线接入重配网络时直接关闭当前页面
        if (netConfigType == NetConfigType.LINE_CONNECT && netConfigPurpose == NetConfigPurpose.RECONFIG_NETWORK) {
            finish()
        }else{
            // 需要返回到ap录入数据输入界面
            val clazz: Class<ApInputWifiInfoActivity>? =
                if (netConfigType == NetConfigType.AP_MODE || netConfigType == NetConfigType.YS_AP_MODE) {
                    // Only AP_MODE and YS_AP_MODE have an input screen to go back to. Any other
                    // type gets null and the page just closes.
                    ApInputWifiInfoActivity::class.java
                } else {
                    null
                }
            // Example: AP_MODE starts ApInputWifiInfoActivity with CLEAR_TOP, which brings back
            // the input screen already in the task, then finishes this one. SMART_CONFIG only
            // finishes.
            if (clazz != null) {
                val intent = Intent(this@NetConfigFailedActivity, clazz)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }
    }

}
