package com.cydalin.param.model.internal

import android.os.Parcelable
import com.cydalin.param.model.PlaySystemConfig
import kotlinx.parcelize.Parcelize

/**
 * What the player keeps per server area (stored under the area's name): the system config last
 * fetched from it.
 */
@Parcelize
class ServerParams(var systemConfig: PlaySystemConfig? = null) : Parcelable
