package com.hikvision.hikconnect.axiom2.main

/**
 * The arm-failure texts of one subsystem, as ArmProcessPresenter.cache holds them by subsystem.
 * Written from its reader: ArmMessageHandler's extended arm result (message 9) walks every entry
 * and lists each distinct text once.
 */
class SubsysStatusInfo : ArrayList<String>()
