/*
 * Runs after an extension module is deleted and moves the user off the settings screen. When the
 * screen was opened from a single alarm, it returns to the alarm module's main tab through the
 * router. Otherwise it opens the Axiom2 main screen with a code chosen from the activity's
 * deviceType.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.obsara

import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import app.util4.DeviceConfigCache
import app.helpers.CommonHelpers
import ezpm.launcher.ActivityLauncher
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

/**
 * 扩展模块 删除成功操作
 */
internal class ExtensionDeleteSuccessAction(private val activity: ExtensionSettingActivity) : () -> Unit {

    override fun invoke() {
        DeviceConfigCache.getInstance()

        if(activity.fromSingleAlarm == true){
            val router = CommonHelpers.getRouterProvider(AlarmModuleService::class.java,"navigation(...)") as AlarmModuleInterface
            router.gotoMainTab(activity)
            return
        }

        activity.run {
            ActivityLauncher.openAxiom2Main(
                this, if(deviceType == AccessModuleTypeEnum.RXRECEIVER.type || deviceType == AccessModuleTypeEnum.R3RECEIVER.type) {
                    2002
                }else{
                    ExtDevType.ExtensionModule.number
                }, true
            )
        }
    }
}
