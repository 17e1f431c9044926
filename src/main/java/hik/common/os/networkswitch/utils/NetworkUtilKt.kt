/*
 * Treats 5G, 4G, 3G and 2G as cellular, and every other NetworkType as not; Java callers see the
 * class NetworkUtilKt.
 */
@file:JvmName("NetworkUtilKt")

package hik.common.os.networkswitch.utils

import com.blankj.utilcode.util.NetworkUtils.NetworkType

fun NetworkType.isCellular(): Boolean {
    return this == NetworkType.NETWORK_5G
            || this == NetworkType.NETWORK_4G
            || this == NetworkType.NETWORK_3G
            || this == NetworkType.NETWORK_2G
}
