/*
 * Login account types, each with a fixed integer code, mapped back from that code.
 */
package hik.business.os.convergence.feature.account.onehikid

import java.io.Serializable

enum class LogInByType(val value: Int) : Serializable {
    OneHikId(0), Hpc(1), Syscom(2), AzureAD(3), Google(4);

    companion object {
        @JvmField
        val values = values()

        @JvmStatic
        fun getByValue(value: Int): LogInByType {
            // Unknown codes, e.g. 7, fall back to OneHikId.
            return values.firstOrNull { it.value == value } ?: OneHikId
        }
    }
}
