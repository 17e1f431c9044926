/*
 * Search suggestion kinds, each paired with its string form.
 */
package hik.business.os.aichatviewmodel.entity

enum class SearchSuggestionProductLine(val rawValue: String) {
    Categorized("categorized"),
    QuestionList("question_list")
}
