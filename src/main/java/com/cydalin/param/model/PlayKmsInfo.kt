/*
 * Mutable holder pairing a nullable secret key with its integer version.
 */
package com.cydalin.param.model

data class PlayKmsInfo constructor(
    var secretKey: String?,
    var version: Int
)
