package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Zero-argument callback; invoking it just calls helper.handleOptionPress.
 */
internal class OptionSelectAction2(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
