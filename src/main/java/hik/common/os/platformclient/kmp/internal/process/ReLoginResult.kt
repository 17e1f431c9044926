/*
 * Result of a response check, where only ShouldReLogin carries the CommonException that caused it.
 */
package hik.common.os.platformclient.kmp.internal.process

import hik.common.os.commonlogic.kmp.CommonException

sealed class ReLoginResult {

    data object ShouldNotReLogin: ReLoginResult()

    data class ShouldReLogin(val exception: CommonException) : ReLoginResult()

}
