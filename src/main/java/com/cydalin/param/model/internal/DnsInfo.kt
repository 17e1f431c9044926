package com.cydalin.param.model.internal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The addresses a host name resolved to on one network (IPv4, IPv6, either may be empty) and
 * when they were resolved, in milliseconds.
 */
@Parcelize
class DnsInfo(
    var ipv4: String?,
    var ipv6: String?,
    var time: Long = System.currentTimeMillis()
) : Parcelable
