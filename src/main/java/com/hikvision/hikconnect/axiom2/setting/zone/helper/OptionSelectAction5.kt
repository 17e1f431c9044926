package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Invoking this only calls handleOptionPress on the given helper.
 */
internal class OptionSelectAction5(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
