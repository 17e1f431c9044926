package com.cydalin.debug

/**
 * The ECDH key that the debug screen makes a device's streams use: its own (None), an invalid
 * one or an empty one.
 */
enum class StreamEcdhKey {
    None,
    Invalid,
    Empty
}
