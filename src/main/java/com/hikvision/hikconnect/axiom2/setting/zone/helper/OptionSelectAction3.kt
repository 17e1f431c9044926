package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * Forwards each invocation to handleOptionPress on the captured helper.
 */
internal class OptionSelectAction3(private val helper: ZoneSettingHelper) : Function0<Unit> {
  override fun invoke(): Unit = helper.handleOptionPress()
}
