package app.chat.model

data class ConversationListQuery(val agentId: String?, val search: String?) {
    // page and pageSize are fixed at 1 and take part in hashCode and toString
    override fun hashCode(): Int {
        var result = agentId?.hashCode() ?: 0
        // With agentId and search both null, the hash is ((0*31+1)*31+1)*31 = 992.
        result = result * 31 + 1
        result = result * 31 + 1
        return result * 31 + (search?.hashCode() ?: 0)
    }

    override fun toString(): String = "ConversationListQuery(agentId=$agentId, page=1, pageSize=1, search=$search)"
}
