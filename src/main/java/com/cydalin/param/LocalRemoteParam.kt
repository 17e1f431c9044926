package com.cydalin.param

import com.cydalin.param.model.PlaySystemConfig

/**
 * What the player asks of the app without an account: the system configuration (the stored one,
 * or the one fetched when none is stored).
 */
abstract class LocalRemoteParam {

    abstract fun getSystemConfig(): ParamReturn<PlaySystemConfig>
}
