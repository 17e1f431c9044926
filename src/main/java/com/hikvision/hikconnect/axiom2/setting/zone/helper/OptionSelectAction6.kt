package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Zero-argument callback forwarding to the same helper.handleOptionPress.
 */
internal class OptionSelectAction6(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
