package com.cydalin.param.model.internal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the player keeps per user (stored under the account key): the P2P line selection that the
 * stream client made, handed back to it at the next start.
 */
@Parcelize
class UserParams(var p2pSelectInfo: String? = null) : Parcelable
