package com.hikvision.hikconnect.axiom2.arouter

/**
 * Set through Axiom2Service.setHowToClickCallback by the screen that handles a tap on the how-to
 * entry itself (the add-device screen); it gets the action that opens the guide.
 */
interface HowToClickCallback {
    fun onClick(action: GoHowToAction)
}
