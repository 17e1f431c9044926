package com.cydalin.common

/**
 * The resources that the player fetches once and keeps under its resource path, each stored and
 * tracked under its name: the howling suppression models (v1 to v3 downloaded, v4 and the 48 kHz
 * one taken from the app's assets).
 */
enum class ResourceKey {
    HOWLING_SUPPRESS_MODEL,
    HOWLING_SUPPRESS_MODEL_V2,
    HOWLING_SUPPRESS_MODEL_V3,
    HOWLING_SUPPRESS_MODEL_V4,
    HOWLING_SUPPRESS_48K_MODEL
}
