/*
 * Mutable pair of an integer key version and a nullable key string.
 */
package com.cydalin.param.model

data class PlayPublicKey constructor(
    var version: Int,
    var key: String?
)
