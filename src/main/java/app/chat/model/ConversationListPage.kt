/*
 * One page of conversation summaries, with paging counts that may be null.
 */
package app.chat.model

data class ConversationListPage(val total: Int?, val page: Int?, val pageSize: Int?, val totalPage: Int?, val conversations: List<ConversationSummary>) {
}
