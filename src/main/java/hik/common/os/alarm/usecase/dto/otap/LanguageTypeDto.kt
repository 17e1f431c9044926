/*
 * Serializable holder for one optional language type string, defaulting to null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class LanguageTypeDto(
    val languageType: String? = null
)
