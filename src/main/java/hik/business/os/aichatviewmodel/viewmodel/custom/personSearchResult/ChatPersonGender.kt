/*
 * Gender values, male or female, in the person search package.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.personSearchResult

internal enum class ChatPersonGender {
    Male,
    Female,
}
