package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Delegates to helper.handleOptionPress; holds no other state or logic.
 */
internal class OptionSelectAction7(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
