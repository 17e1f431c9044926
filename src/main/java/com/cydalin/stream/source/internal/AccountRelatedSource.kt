package com.cydalin.stream.source.internal

import com.cydalin.param.model.PlayAccountInfo

/**
 * A source taken under an account; null takes the global account.
 */
interface AccountRelatedSource {
    val accountInfo: PlayAccountInfo?
}
