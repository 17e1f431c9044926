package com.hikvision.hikconnect.axiom2.setting.zone.helper

/**
 * The zone option callbacks name the zone setting helper so (its presenter, zone item, pickers and
 * dialogs); it is one class with ZoneSettingHelper.
 */
typealias ZoneSettingHelper2 = ZoneSettingHelper
