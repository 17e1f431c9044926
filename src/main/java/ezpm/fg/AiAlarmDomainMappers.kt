package ezpm.fg

import ezpm.alarm.dto.AiAlarmChatItemDto
import ezpm.alarm.dto.AiAlarmChatListDataDto
import ezpm.alarm.dto.AiAlarmMessageItemDto
import ezpm.alarm.dto.AiAlarmMessageListDataDto
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmDomainItem
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmDomainPage
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainItem
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainPage

/**
 * The AI alarm chat list page as the domain layer reads it: the same paging fields, and each chat
 * item field for field.
 */
fun AiAlarmChatListDataDto.toChatListDomain(): AiAlarmDomainPage =
    AiAlarmDomainPage(
        total = total,
        page = page,
        pageSize = pageSize,
        totalPage = totalPage,
        chatList = chatList.map { it.toDomain() },
    )

/**
 * The messages of one AI alarm chat as the domain layer reads them, each message field for field,
 * with the page's hasMore and resume flags.
 */
fun AiAlarmMessageListDataDto.toMessageListDomain(): AiAlarmMessageDomainPage =
    AiAlarmMessageDomainPage(
        messageList = messageList.map { it.toDomain() },
        hasMore = hasMore,
        resume = resume,
    )

private fun AiAlarmChatItemDto.toDomain(): AiAlarmDomainItem =
    AiAlarmDomainItem(
        chatId = chatId,
        title = title,
        agentId = agentId,
        createTime = createTime,
        updateTime = updateTime,
    )

private fun AiAlarmMessageItemDto.toDomain(): AiAlarmMessageDomainItem =
    AiAlarmMessageDomainItem(
        id = id,
        role = role,
        content = content,
        createTime = createTime,
        costTime = costTime,
        isLiked = isLiked,
        comment = comment,
        status = status,
        messageType = messageType,
    )
