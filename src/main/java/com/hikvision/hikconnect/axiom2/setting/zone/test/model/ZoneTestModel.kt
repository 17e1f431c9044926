package com.hikvision.hikconnect.axiom2.setting.zone.test.model

/**
 * One zone row of the zone test (ZoneTestModContract.showZoneList). No caller builds one or reads
 * a member.
 */
class ZoneTestModel
