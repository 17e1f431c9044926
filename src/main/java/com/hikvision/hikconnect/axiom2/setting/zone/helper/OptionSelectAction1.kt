package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Zero-argument callback that only forwards to the helper's handleOptionPress.
 */
internal class OptionSelectAction1(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
