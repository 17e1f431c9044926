/*
 * Parcelable per-device ECDH key override choice, defaulting to None.
 */
package com.cydalin.debug

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamEcdhConfig(var ecdhKey: StreamEcdhKey = StreamEcdhKey.None) : Parcelable
