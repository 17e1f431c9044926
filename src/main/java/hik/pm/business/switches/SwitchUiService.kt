/*
 * This is the contract between the switch UI and the switch business layer, obtained through
 * ARouter as an IProvider. It opens settings, detail screens, menus and tabs. It reports device
 * changes and busy state, and supplies cloud devices, port statuses, configuration and region
 * support. Both ViewModel factories here get it by navigation, and the detail factory uses
 * findCloudDevice to choose a protocol.
 */
package hik.pm.business.switches

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import config.SwitchConfig
import hik.pm.business.switches.model.entity.CloudDevice
import hik.pm.business.switches.view.SwitchDetailActivity
import io.reactivex.Observable

/**
 * 与UI层交互的Service，提供弹窗、设备详情层等UI操作及给UI层提供业务数据
 */
interface SwitchUiService : IProvider {

    /**
     * Only context, isSingle, the two switch identifiers and portStauts must be given. The rest
     * default to -1, empty strings and read-only.
     */
    fun openSwitchSettings(
        context: Context,
        isSingle: Boolean,
        cloudSwitchId: String,
        cloudSwitchSerial: String,
        portId: Int = -1,
        subTitle: String = "",
        readOnly: Boolean = true,
        companyId: String = "",
        deviceModel: String = "",
        portStauts: Map<String, Int?>
    )

    /**
     * Each action is passed as a callback, and the menu is placed at the given anchor view.
     */
    fun showActionMenu(context: Context, anchor: View, actions: List<() -> Unit>)

    /**
     * 通知
     */
    fun notifyDeviceChanged(cloudSiteId: String, cloudDeviceSerial: String, readOnly: Boolean)

    /**
     * 拉取最新的设备列表
     */
    fun refreshDevices()

    /**
     * 释放该服务持有的资源
     */
    fun releaseResources()

    /**
     * 获取全量的云交换
     */
    fun getCloudDevices(cloudSiteId: String): List<CloudDevice>


    /**
     * Returns null when no device matches; SwitchDetailViewModelFactory then falls back to ISAPI.
     */
    fun findCloudDevice(cloudSiteId: String, cloudSerial: String): CloudDevice?

    /**
     * 设置交换机执行繁忙
     */
    fun setBusy(busy: Boolean)

    /**
     * 拉取云交换
     */
    fun getPortStatuses(cloudSiteId: String): Observable<Map<String, Int>>

    /**
     *  获取交换机配置状态
     */
    fun getSwitchConfig(): SwitchConfig

    /**
     * 是否支持该区域
     */
    fun checkSupport(cloudSiteId: String): Observable<Boolean>

    /**
     * 保存交换机信息
     */
    fun saveSwitchInfo(cloudSiteId:String, cloudDeviceSerial:String, deviceName:String, inTopology:Boolean)

    /**
     * 打开设备详情
     */
    fun openDetail(activity: SwitchDetailActivity, cloudSiteId: String, cloudDeviceSerial: String)

    /**
     * 打开首页指定tab
     */
    fun selectTab(tab:Int)
}
