/*
 * Pairs a non-null chatId with a non-null title.
 */
package hik.business.os.hppaialarmmodule.kmp.entities.model

data class HppAiChatAddDomainResult(
    val chatId: String,
    val title: String,
)
