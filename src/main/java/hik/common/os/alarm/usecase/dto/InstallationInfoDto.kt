/*
 * Serializable pair of nullable integer fields; keys missing from input decode as null.
 */
package hik.common.os.alarm.usecase.dto

import kotlinx.serialization.Serializable

@Serializable
data class InstallationInfoDto constructor(
    val canBeInstalled: Int? = null,
    val reasons: List<Int>? = null
)
