/*
 * Enumerates chat message kinds, split into user and assistant variants, each mapped to a
 * snake_case rawValue string.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatMessageKind(val rawValue: String) {
    UserText("user_text"),
    UserImage("user_image"),
    /**
     * A separate kind for a message that mixes text and images.
     */
    UserTextWithImages("user_text_with_images"),
    AssistantMarkdownMessage("assistant_markdown_message"),
    AssistantCustomMessage("assistant_custom_message"),
    AssistantSearchSuggestionMessage("assistant_search_suggestion_message"),
    AssistantWelcomeMessage("assistant_welcome_message"),
    AssistantRecommendationCard("assistant_recommendation_card")
}
