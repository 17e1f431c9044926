package hik.common.os.arinfodisplay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import ezpm.dialog4.DialogUi
import ezpm.dialog4.EventTracker
import ezpm.dialog4.Logger2
import hik.common.os.arinfodisplay.callback.ISwitchCallback
import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchCapability
import hik.common.os.arinfodisplay.switchboard.SwitchInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity

/**
 * AR 信息展示组件入口：宿主在此注入日志、埋点与通用弹窗实现，启动交换机 AR 页面，并推送交换机实时信息。
 */
object ARInfoDisplay {

    /**
     * Called once by the host application before any AR page is opened.
     */
    @JvmStatic
    fun initialize(context: Context, log: Logger2, event: EventTracker, commonWidget: DialogUi) {
        GlobalUtil.applicationContext = context.applicationContext
        ResourceUtil.init(context.applicationContext as Application)
        GlobalUtil.log = log
        GlobalUtil.event = event
        GlobalUtil.commonWidget = commonWidget
    }

    /**
     * Opens the switch AR page for the given switch models (physical specs keyed by model), the
     * switches' basic information (keyed by serial) and their capability; switchCallback serves
     * the page's requests to the host.
     */
    @JvmStatic
    fun startSwitchAR(
        activity: Activity,
        phySpecs: Map<String, SwitchPhySpec>,
        switchBasicInfos: Map<String, SwitchBasicInfo>,
        switchCapability: SwitchCapability,
        switchCallback: ISwitchCallback,
    ) {
        GlobalUtil.phySpecs = phySpecs
        GlobalUtil.switchBasicInfos = switchBasicInfos
        GlobalUtil.switchCapability = switchCapability
        GlobalUtil.switchCallback = switchCallback
        activity.startActivity(Intent(activity, ARInfoDisplayActivity::class.java))
    }

    /**
     * Hands live port information of a switch to the AR page that is showing; ignored when none
     * is.
     */
    @JvmStatic
    fun updateSwitchInfo(switchInfo: SwitchInfo) {
        GlobalUtil.currentDisplayView?.updateSwitchInfo(switchInfo)
    }
}
