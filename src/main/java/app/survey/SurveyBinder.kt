package app.survey

/**
 * What the questionnaire popover and its close dialog are handed: the questionnaire
 * ([delegate], a QuestionModel); [closed], the flag both pass to MainViewModel.closeQuestionnaire
 * (when set, the popover opens the questionnaire through LoginServer, else its result link); and
 * the follow-up action run after a click ([state]).
 */
class SurveyBinder(
    val delegate: Any?,
    val closed: Boolean,
    val state: (() -> Unit)?
)
