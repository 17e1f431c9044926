package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Zero-argument callback that delegates straight to helper.handleOptionPress.
 */
internal class OptionSelectAction4(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
