/*
 * Holds fixed demo data for a chat screen as top-level read-only values, initialized together when
 * any of them is first read. The message list mixes assistant search suggestions in categorized
 * and question-list layouts, custom cards, user texts, Markdown replies, and two messages built by
 * SiteHelper from JSON strings with type, data_id and params keys. Each custom card's JSON payload
 * repeats the thought steps, statuses and button label that its typed thoughtSteps and actions
 * fields also carry. Nothing here keeps the two copies in step, so an edit to one must be repeated
 * in the other. Message kinds and statuses are passed as their rawValue strings.
 */
package hik.business.os.aichatviewmodel.entity

import app.chat.SiteHelper

// The seed's arguments use the current entity fields; of those whose role is not plain from the
// names, the seed's earlier names were: primaryTitle (promptHintText), accessoryTitle / accessory
// (titleText / logoAssetName), shouldShowThoughtProcess (showsThoughtHeader), shouldShowFooter
// (isFeedbackEnabled, the feedback row under the reply), isEnded (isResponseCompleted), and in the
// quick-search tabs detailGroups / detailOptions (detailOptions / attributeOptions), the panel's
// panelTitle / panelDetailText (actionTitleText / summaryPlaceholderText) and the chips'
// appearance / colours (accessoryKind / accessory colours).
@Suppress("LongMethod")
val demoBootstrapMessages: List<ChatPresentationMessage> =
    listOf(
        ChatPresentationMessage(
            id = "search-suggestion",
            messageKind = ChatMessageKind.AssistantSearchSuggestionMessage.rawValue,
            isFromCurrentUser = false,
            titleText = "我可以帮你找以下类型",
            descriptionText = "你也可以使用【形容词+目标】的句式，例“穿黑色上衣的人”，我将为您精准找图人、录像。",
            promptHintText = "您可以这样问",
            searchSuggestionProductLine = SearchSuggestionProductLine.Categorized,
            categories =
                listOf(
                    ChatPresentationCategory(
                        id = "person",
                        titleText = "Person",
                        iconAssetName = "person_category_icon",
                    ),
                    ChatPresentationCategory(
                        id = "vehicle",
                        titleText = "Vehicle",
                        iconAssetName = "car_category_icon",
                    ),
                    ChatPresentationCategory(
                        id = "bicycle",
                        titleText = "Bicycle",
                        iconAssetName = "bicycle_category_icon",
                    ),
                    ChatPresentationCategory(
                        id = "animal",
                        titleText = "Animal",
                        iconAssetName = "animal_category_icon",
                    ),
                ),
            suggestions =
                listOf(
                    ChatPresentationSuggestion(
                        "suggestion-1",
                        "帮我搜索今天南门附近穿黑色上衣的人",
                    ),
                    ChatPresentationSuggestion(
                        "suggestion-2",
                        "帮我搜索园区北门的白色车辆",
                    ),
                    ChatPresentationSuggestion(
                        "suggestion-3",
                        "帮我搜索今天下午出现的自行车",
                    ),
                ),
            actions =
                listOf(
                    ChatPresentationAction(
                        "search_suggestion_refresh",
                        "Refresh",
                    ),
                ),
        ),
        ChatPresentationMessage(
            id = "search-suggestion-question-list",
            messageKind = ChatMessageKind.AssistantSearchSuggestionMessage.rawValue,
            isFromCurrentUser = false,
            titleText = "Hello~\n有什么可以帮助您的",
            logoAssetName = "chat_large_logo",
            searchSuggestionProductLine = SearchSuggestionProductLine.QuestionList,
            suggestions =
                listOf(
                    ChatPresentationSuggestion(
                        "question-list-1",
                        "我想看所有北门的画面",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-2",
                        "过去三天触发了多少次区域入侵？",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-3",
                        "上午一共给我送了几个包裹？",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-4",
                        "昨天是否有一个身穿蓝色上衣的人进入大楼？",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-5",
                        "这周有多少辆皮卡停留超过10分钟？",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-6",
                        "今天Tom都去了哪些地方？",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-7",
                        "帮我搜索今天下午三点到五点之间在南门摄像头画面中出现过的所有穿深色外套、戴帽子、骑自行车的男性人员，并且筛选出停留时间超过十五分钟以上的记录",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-8",
                        "过去一周内园区所有出入口的车辆识别记录中，有多少辆白色SUV在凌晨时段反复进出且每次停留时间不超过五分钟？",
                    ),
                    ChatPresentationSuggestion(
                        "question-list-9",
                        "帮我查看昨天上午九点到十一点之间B栋大堂摄像头画面中是否有一个穿红色外套、背双肩包、推着婴儿车的女性经过",
                    ),
                ),
            actions =
                listOf(
                    ChatPresentationAction(
                        "search_suggestion_refresh",
                        "Refresh",
                    ),
                ),
            shouldShowFollowUpQuestionsEntry = false,
        ),
        ChatPresentationMessage(
            id = "custom-card-demo",
            messageKind = ChatMessageKind.AssistantCustomMessage.rawValue,
            isFromCurrentUser = false,
            customMessageType = "demo_card",
            customPayloadJson =
                """
                {
                  "title": "业务自定义View演示demo-分步检索建议",
                  "description": "我已经根据你的输入整理了一套可直接落地的筛选顺序，先限定时间和区域，再补充目标特征。",
                  "thoughtStatus": "thinking",
                  "thoughtSteps": [
                    {
                      "title": "解析用户指令",
                      "status": "thinking",
                      "detail": "正在基于你的问题提取时间范围、监控点和目标特征。"
                    },
                    {
                      "title": "补全执行步骤",
                      "status": "completed",
                      "detail": "已生成下一步操作建议，用户可逐项展开查看详情。"
                    }
                  ],
                  "tags": ["时间范围", "区域筛选", "目标特征"],
                  "buttonTitle": "应用建议"
                }
                """.trimIndent(),
            showsThoughtHeader = true,
            isFeedbackEnabled = true,
            thoughtSteps =
                listOf(
                    ChatThoughtStep(
                        title = "解析用户指令",
                        detail = "正在基于你的问题提取时间范围、监控点和目标特征。",
                        status = ChatThoughtStepStatus.Thinking,
                    ),
                    ChatThoughtStep(
                        title = "补全执行步骤",
                        detail = "已生成下一步操作建议，用户可逐项展开查看详情。",
                        status = ChatThoughtStepStatus.Completed,
                    ),
                ),
            actions =
                listOf(
                    ChatPresentationAction(
                        id = "apply_custom_card",
                        label = "应用建议",
                    ),
                ),
            shouldShowFollowUpQuestionsEntry = false,
        ),
        ChatPresentationMessage(
            id = "custom-card-demo-completed",
            messageKind = ChatMessageKind.AssistantCustomMessage.rawValue,
            isFromCurrentUser = false,
            customMessageType = "demo_card",
            customPayloadJson =
                """
                {
                  "title": "业务自定义View演示demo-访客处理建议",
                  "description": "分析已完成，你可以展开查看每一步结论，并继续补充缺失信息。",
                  "thoughtStatus": "completed",
                  "thoughtSteps": [
                    {
                      "title": "确认目标范围",
                      "status": "completed",
                      "detail": "已确认目标位于东区门店，优先查询已有访客信息并校验到访时间。"
                    },
                    {
                      "title": "生成处理建议",
                      "status": "completed",
                      "detail": "已整理出下一步建议：先补访客姓名或身份，再确认门禁设备和临时凭证有效期。"
                    }
                  ],
                  "tags": ["访客信息", "门禁设备", "临时凭证"],
                  "buttonTitle": "查看建议"
                }
                """.trimIndent(),
            showsThoughtHeader = false,
            isFeedbackEnabled = true,
            thoughtSteps =
                listOf(
                    ChatThoughtStep(
                        title = "确认目标范围",
                        detail = "已确认目标位于东区门店，优先查询已有访客信息并校验到访时间。",
                        status = ChatThoughtStepStatus.Completed,
                    ),
                    ChatThoughtStep(
                        title = "生成处理建议",
                        detail = "已整理出下一步建议：先补访客姓名或身份，再确认门禁设备和临时凭证有效期。",
                        status = ChatThoughtStepStatus.Completed,
                    ),
                ),
            actions =
                listOf(
                    ChatPresentationAction(
                        id = "inspect_custom_card",
                        label = "查看建议",
                    ),
                ),
            shouldShowFollowUpQuestionsEntry = false,
        ),
        ChatPresentationMessage(
            id = "seed-user",
            messageKind = ChatMessageKind.UserText.rawValue,
            isFromCurrentUser = true,
            status = ChatMessageStatus.Sent.rawValue,
            plainText = "帮我检索今天上午在园区南门附近出现的黑色轿车。",
        ),
        ChatPresentationMessage(
            id = "seed-assistant-thinking",
            messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
            isFromCurrentUser = false,
            markdownText = "我正在根据你的描述整理更精确的检索条件。",
            thoughtSteps =
                listOf(
                    ChatThoughtStep(
                        detail =
                            "正在提取时间范围、监控点和目标特征，接下来会先锁定园区南门附近，再补充颜色、车型和停留行为条件。",
                    ),
                ),
            showsThoughtHeader = true,
            isFeedbackEnabled = true,
        ),
        ChatPresentationMessage(
            id = "seed-assistant",
            messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
            isFromCurrentUser = false,
            markdownText = """
                可以，我建议你先按下面顺序缩小范围：
                
                - 先锁定 **时间范围**
                - 再补充颜色、车型或停留行为
                - 必要时增加监控点条件
                """.trimIndent(),
            thoughtSteps =
                listOf(
                    ChatThoughtStep(
                        detail =
                            "可以先锁定今天上午与园区南门附近范围，再补充黑色轿车和停留行为条件，这样会更快收敛结果。",
                    ),
                ),
            showsThoughtHeader = false,
            isFeedbackEnabled = true,
        ),
        ChatPresentationMessage(
            id = "seed-user-alarm",
            messageKind = ChatMessageKind.UserText.rawValue,
            isFromCurrentUser = true,
            status = ChatMessageStatus.Sent.rawValue,
            plainText =
                "Site: New Site_20260715xyz; device serial No.: Q02718869. Recommend the required configuration for this AX PRO security control panel.",
        ),
        ChatPresentationMessage(
            id = "seed-assistant-alarm",
            messageKind = ChatMessageKind.AssistantMarkdownMessage.rawValue,
            isFromCurrentUser = false,
            markdownText =
                "抱歉，由于当前设备型号（DS-PWA96-M-WE）的样本数据不足，系统暂时无法为您进行智能配置推荐。\n" +
                    "\n" +
                    "建议您先添加一些子设备（如探测器、模块等），以便系统能根据完整的设备环境生成更准确的配置方案。",
            titleText = "",
            isResponseCompleted = true,
            isFeedbackEnabled = true,
            assistantFeedbackValue = AssistantFeedbackValue.None,
            shouldShowFollowUpQuestionsEntry = false,
        ),
        SiteHelper.buildAddDeviceMessage(
            id = "seed-assistant-alarm-add-device",
            content =
                "{\"type\": \"alarm_device_add_device\", \"data_id\": " +
                    "\"alarm-add-1\", \"params\": {}}",
        ),
        SiteHelper.buildPreviewDeviceMessage(
            id = "seed-assistant-alarm-preview",
            content =
                "{\"type\": \"alarm_device_preview\", \"data_id\": \"alarm-preview-1\"," +
                    " \"params\": {\"title\": \"AX PRO 配置方案\"," +
                    " \"siteId\": \"site-001\"," +
                    " \"deviceSerial\": \"Q02718869\"," +
                    " \"configId\": \"config-001\"}}",
        ),
    )

/**
 * Panel setup whose defaultTabId equals the id of the first tab, the only tab with contentKind
 * "filters". That tab fills detail options, attribute chips, and monitor point and date chips with
 * their section titles. The other two tabs use contentKind "placeholder" and carry only
 * placeholder title, message and empty-state texts instead of option lists. Among the attribute
 * chips, the two solid_color ones set a single colour value and the striped one adds
 * accessorySecondaryColorHexArgb; the monitor point and date chips set no accessory at all. Each
 * id is unique within its own list.
 */
val demoQuickSearchPanelConfiguration: ChatPresentationQuickSearchPanelConfiguration =
    ChatPresentationQuickSearchPanelConfiguration(
        defaultTabId = "person",
        actionTitleText = "快速搜索",
        summaryPlaceholderText = "请选择筛选条件",
        tabs =
            listOf(
                ChatPresentationQuickSearchPanelTab(
                    id = "person",
                    titleText = "找人",
                    iconKey = "person",
                    contentKind = "filters",
                    detailOptions =
                        listOf(
                            ChatPresentationQuickSearchDetailOption(
                                id = "top",
                                titleText = "上衣",
                            ),
                            ChatPresentationQuickSearchDetailOption(
                                id = "bottom",
                                titleText = "裤子",
                            ),
                            ChatPresentationQuickSearchDetailOption(
                                id = "behavior",
                                titleText = "行为",
                            ),
                        ),
                    attributeOptions =
                        listOf(
                            ChatPresentationQuickSearchChipOption(
                                id = "black",
                                titleText = "黑色",
                                accessoryKind = "solid_color",
                                accessoryColorHexArgb = 0xFF_000_000,
                            ),
                            ChatPresentationQuickSearchChipOption(
                                id = "white",
                                titleText = "白色",
                                accessoryKind = "solid_color",
                                accessoryColorHexArgb = 0xFF_FFF_FFF,
                            ),
                            ChatPresentationQuickSearchChipOption(
                                id = "striped",
                                titleText = "条纹",
                                accessoryKind = "striped",
                                accessoryColorHexArgb = 0xFF_000_000,
                                accessorySecondaryColorHexArgb = 0xFF_FFF_FFF,
                            ),
                        ),
                    monitorPointSectionTitleText = "监控点",
                    monitorPointOptions =
                        listOf(
                            ChatPresentationQuickSearchChipOption(
                                id = "point-n",
                                titleText = "监控点 N",
                            ),
                            ChatPresentationQuickSearchChipOption(
                                id = "point-s",
                                titleText = "监控点 S",
                            ),
                        ),
                    dateSectionTitleText = "日期",
                    dateOptions =
                        listOf(
                            ChatPresentationQuickSearchChipOption(
                                id = "today",
                                titleText = "今天",
                            ),
                            ChatPresentationQuickSearchChipOption(
                                id = "yesterday",
                                titleText = "昨天",
                            ),
                        ),
                ),
                ChatPresentationQuickSearchPanelTab(
                    id = "vehicle",
                    titleText = "找车",
                    iconKey = "vehicle",
                    contentKind = "placeholder",
                    placeholderTitleText = "找车",
                    placeholderMessageText = "车辆检索能力在下一轮补齐。",
                    placeholderEmptyStateText = "车辆筛选项待补充",
                ),
                ChatPresentationQuickSearchPanelTab(
                    id = "bicycle",
                    titleText = "找车骑",
                    iconKey = "bicycle",
                    contentKind = "placeholder",
                    placeholderTitleText = "找车骑",
                    placeholderMessageText = "自行车检索能力在下一轮补齐。",
                    placeholderEmptyStateText = "自行车筛选项待补充",
                ),
            ),
    )

/**
 * Attachment menu entries, one for each of the four ChatAttachmentActionKind values used here:
 * SinglePhoto, Photo, Camera and File. Each entry pairs a string id with its kind and an icon
 * asset name. All three of these differ between the entries, so any one of them tells the entries
 * apart. The two photo entries differ by kind and icon even though their ids differ only by a
 * prefix. The list type is inferred as a read-only List<ChatAttachmentActionItem>.
 */
val demoAttachmentItems = listOf(
    ChatAttachmentActionItem(
        id = "singlePhoto",
        titleText = "照片",
        kind = ChatAttachmentActionKind.SinglePhoto,
        iconAssetName = "chat_attachment_picture_icon",
    ),
    ChatAttachmentActionItem(
        id = "photo",
        titleText = "图片",
        kind = ChatAttachmentActionKind.Photo,
        iconAssetName = "chat_picture_icon",
    ),
    ChatAttachmentActionItem(
        id = "camera",
        titleText = "拍照",
        kind = ChatAttachmentActionKind.Camera,
        iconAssetName = "chat_attachment_capture_icon",
    ),
    ChatAttachmentActionItem(
        id = "file",
        titleText = "文件",
        kind = ChatAttachmentActionKind.File,
        iconAssetName = "icon_file_package",
    ),
)

/**
 * Business function entries for the chat. All three pass the same focusedPlaceholderText, so among
 * the arguments given here they differ only by id and titleText. Their ids use snake_case, unlike
 * the camelCase ids in the attachment list above.
 */
val demoBusinessFunctionItems = listOf(
    ChatBusinessFunctionItem(
        id = "video_qa",
        titleText = "视频问答",
        focusedPlaceholderText = "输入目标特征",
    ),
    ChatBusinessFunctionItem(
        id = "access_control",
        titleText = "通行管控",
        focusedPlaceholderText = "输入目标特征",
    ),
    ChatBusinessFunctionItem(
        id = "attendance",
        titleText = "考勤助手",
        focusedPlaceholderText = "输入目标特征",
    ),
)

/**
 * Search overlay state built from two empty lists passed by position, so it starts with nothing in
 * either list. Which list fills which property follows only from the constructor's parameter
 * order, since no argument names are given.
 */
val demoSearchOverlayState = ChatPresentationSearchOverlayState(emptyList(), emptyList())
