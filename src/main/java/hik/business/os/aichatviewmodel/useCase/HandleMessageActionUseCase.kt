/*
 * Answers a message action. A reply from the chat repository takes priority. Without one, only the
 * search-suggestion refresh action gets a built-in reply, and every other action gets an empty
 * message list. The built-in reply is a single assistant search-suggestion message, and the
 * product line in the action's metadata picks its layout.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.params.HandleMessageActionParams
import app.chat.model.ChatFormRepository
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat3.AssistantReplyDto
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationAction
import hik.business.os.aichatviewmodel.entity.ChatPresentationCategory
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.ChatPresentationSuggestion
import hik.business.os.aichatviewmodel.entity.SearchSuggestionProductLine

class HandleMessageActionUseCase(
    dispatcher: CoroutineDispatcher,
    private val messageProvider: ChatFormRepository
) : BaseUseCase<HandleMessageActionParams, AssistantReplyDto>(dispatcher) {
    override suspend fun execute(params: HandleMessageActionParams): AssistantReplyDto {
        // A non-null repository reply is returned as it is, so the built-in refresh content below
        // is used only when replyForAction returns null.
        messageProvider.replyForAction(params)?.let { return it }

        // Any other action id with no repository reply gives a reply with zero messages rather
        // than an error.
        if (params.actionId != "search_suggestion_refresh") {
            return AssistantReplyDto(messages = emptyList())
        }

        // A missing key gives null, which matches no rawValue, so a missing key, like any
        // unrecognised value, selects the categorized layout.
        val productLine = params.metadata["searchSuggestionProductLine"]
        val messages =
            if (productLine == SearchSuggestionProductLine.QuestionList.rawValue) {
                listOf(
                    ChatPresentationMessage(
                        id = params.messageId,
                        messageKind = ChatMessageKind.AssistantSearchSuggestionMessage.rawValue,
                        isFromCurrentUser = false,
                        descriptionText = "你可以直接吩咐我",
                        searchSuggestionProductLine = SearchSuggestionProductLine.QuestionList,
                        suggestions = listOf(
                            ChatPresentationSuggestion("question-refresh-1", "请帮我统计昨天南门一共进了多少辆车？"),
                            ChatPresentationSuggestion("question-refresh-2", "过去24小时有谁在北门附近停留时间最长？"),
                            ChatPresentationSuggestion("question-refresh-3", "今天有没有穿反光背心的人进入施工区域？"),
                            ChatPresentationSuggestion("question-refresh-4", "这周哪些快递车辆进入过卸货区？"),
                            ChatPresentationSuggestion("question-refresh-5", "昨晚10点后还有哪些人从西门离开？"),
                            ChatPresentationSuggestion("question-refresh-6", "今天Tom最后一次出现在哪个摄像头？"),
                            ChatPresentationSuggestion("question-refresh-7", "帮我搜索今天下午三点到五点之间在南门摄像头画面中出现过的所有穿深色外套、戴帽子、骑自行车的男性人员，并且筛选出停留时间超过十五分钟以上的记录"),
                            ChatPresentationSuggestion("question-refresh-8", "过去一周内园区所有出入口的车辆识别记录中，有多少辆白色SUV在凌晨时段反复进出且每次停留时间不超过五分钟？"),
                            ChatPresentationSuggestion("question-refresh-9", "帮我查看昨天上午九点到十一点之间B栋大堂摄像头画面中是否有一个穿红色外套、背双肩包、推着婴儿车的女性经过")
                        ),
                        actions = listOf(
                            ChatPresentationAction("search_suggestion_refresh", "Refresh")
                        )
                    )
                )
            } else {
                // The categorized layout is used for every other product line value. It has a
                // title, a description and a prompt hint, three categories (person, vehicle,
                // bicycle) with icon names, three search suggestions and the same refresh action.
                listOf(
                    ChatPresentationMessage(
                        id = params.messageId,
                        messageKind = ChatMessageKind.AssistantSearchSuggestionMessage.rawValue,
                        isFromCurrentUser = false,
                        titleText = "我可以帮你找以下类型",
                        descriptionText = "你也可以使用【形容词+目标】的句式，例“穿黑色上衣的人”，我将为您精准找图人、录像。",
                        promptHintText = "您可以这样问",
                        searchSuggestionProductLine = SearchSuggestionProductLine.Categorized,
                        categories = listOf(
                            ChatPresentationCategory("person", "Person", "person_category_icon"),
                            ChatPresentationCategory("vehicle", "Vehicle", "car_category_icon"),
                            ChatPresentationCategory("bicycle", "Bicycle", "bicycle_category_icon")
                        ),
                        suggestions = listOf(
                            ChatPresentationSuggestion("refresh-1", "帮我搜索今天北门出现的白色车辆"),
                            ChatPresentationSuggestion("refresh-2", "帮我搜索今天出现的黑色自行车"),
                            ChatPresentationSuggestion("refresh-3", "帮我搜索下午穿白色上衣的人")
                        ),
                        actions = listOf(
                            ChatPresentationAction("search_suggestion_refresh", "Refresh")
                        )
                    )
                )
            }

        // This path always returns exactly one message, whichever layout was chosen.
        return AssistantReplyDto(messages = messages)
    }
}
