package com.hikvision.hikconnect.axiom2.arouter

/**
 * Opens the how-to guide for a device model (the add-device screen keeps it until its add mode
 * ends, then runs it).
 */
interface GoHowToAction {
    fun doAction(model: String)
}
