package com.cydalin.param

/**
 * The kind of app that hosts the player: COMMON by default, HIKVISION for this program's player
 * SDK, SCREEN_PAD for a screen pad (which gets a default P2P timeout).
 */
enum class AppType {
    COMMON,
    HIKVISION,
    SCREEN_PAD
}
