package ezpm.callbacks

import android.content.Context

import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DateRangePickerKt
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.MotionScheme
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.Shapes
import androidx.compose.material3.TimePickerDialogKt
import androidx.compose.material3.Typography
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.ChatComposerIntentAction
import ezpm.aichat2.ChatIntentCallback
import app.chat.providers.AssistantFeedbackTapped
import app.chat.providers.ChatMainViewState
import app.chat.providers.MessageActionTapped

import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.common.os.alarm.geofence.ui.GeofenceRadiusPageKt
import hik.common.os.alarm.geofence.viewmodel.GeofenceRadiusViewModel
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.commondownload.DownloadState
import hik.common.os.langupdate.internal.Downloader

import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

// Two-argument callback that dispatches on [kind] to one of several captured lambdas.
class ComposeAdapter private constructor(
    val kind: Int,
    val third: Any?,
    val fifth: Any?,
    val first: Any?,
    val second: Any?,
    val fourth: Any?
) :
    Function2<Any?, Any?, Any?> {
    /**
     * Fixes kind 5. Branch 5 passes the values back as colorScheme, motionScheme, shapes,
     * typography, content.
     */
    constructor(
        colorScheme: ColorScheme?,
        motionScheme: MotionScheme?,
        shapes: Shapes?,
        typography: Typography?,
        content: Function2<*, *, *>?
    ) : this(5, shapes, content, colorScheme, motionScheme, typography)

    /**
     * Parameters arrive in call order, fifth to fourth, and are reordered into the private field
     * layout.
     */
    constructor(
        fifth: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        callbackKind: Int
    ) : this(callbackKind, third, fifth, first, second, fourth)

    /**
     * Fixes kind 2. Branch 2 passes months before colors, although colors is the last parameter
     * here.
     */
    constructor(
        formatter: DatePickerFormatter?,
        month: CalendarMonth?,
        calendarModel: CalendarModel?,
        months: List<*>?,
        colors: DatePickerColors?
    ) : this(2, colors, formatter, month, calendarModel, months)

    /**
     * Fixes kind 8. The provider is stored in third and the callback in fourth.
     */
    constructor(
        modifier: Modifier?,
        state: MutableState<*>?,
        content: Function2<*, *, *>?,
        provider: BasicTextContextMenuProvider?,
        callback: Function0<*>?
    ) : this(8, provider, content, modifier, state, callback)

    /**
     * Fixes kind 7. Content is stored in third, but branch 7 passes it second, right after slot1.
     */
    constructor(
        slot1: Function2<*, *, *>?,
        content: Function3<*, *, *>?,
        slot2: Function2<*, *, *>?,
        slot3: Function2<*, *, *>?,
        slot4: Function2<*, *, *>?
    ) : this(7, content, slot1, slot2, slot3, slot4)

    /**
     * For most kinds, p1 must be a Composer and p2 an Int. Kind 10 takes a module name and a
     * DownloadState. Any kind above 10 is the chat action handler, which takes a message id and an
     * intent.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> DatePickerKt.O(
                fifth as Function2<*, *, *>?, first as Function2<*, *, *>?,
                second as Function2<*, *, *>?, third as DatePickerColors?,
                fourth as TextStyle?, p1 as Composer, p2 as Int
            )

            1 -> DatePickerKt.U(
                fifth as DatePickerState?, first as CalendarModel?,
                second as DatePickerFormatter?, third as DatePickerColors?,
                fourth as FocusRequester?,

                p1 as Composer, p2 as Int
            )

            2 -> DateRangePickerKt.v(
                fifth as DatePickerFormatter?, first as CalendarMonth?,
                second as CalendarModel?, fourth as List<*>?, third as DatePickerColors?,
                p1 as Composer, p2 as Int
            )

            3 -> DateRangePickerKt.y(
                fifth as DateRangePickerState?, first as CalendarModel?,
                second as DatePickerFormatter?, third as DatePickerColors?,
                fourth as FocusRequester?, p1 as Composer, p2 as Int
            )

            4 -> ListItemKt.j(
                fifth as Function2<*, *, *>?, first as Function2<*, *, *>?,
                second as Function2<*, *, *>?, third as Function2<*, *, *>?,
                fourth as Function2<*, *, *>?, p1 as Composer, p2 as Int
            )

            5 -> MaterialThemeKt.a(
                first as ColorScheme?, second as MotionScheme?, third as Shapes?,
                fourth as Typography?, fifth as Function2<*, *, *>?, p1 as Composer, p2 as Int
            )

            6 -> SearchBarKt.O(
                fifth as Shape?, first as SearchBarState?, second as Dp?,
                third as SearchBarColors?, fourth as Function3<*, *, *>?,
                p1 as Composer, p2 as Int
            )

            7 -> TimePickerDialogKt.f(
                fifth as Function2<*, *, *>?, third as Function3<*, *, *>?,
                first as Function2<*, *, *>?, second as Function2<*, *, *>?,
                fourth as Function2<*, *, *>?, p1 as Composer, p2 as Int
            )

            8 -> PlatformDefaultTextContextMenuProviders_androidKt.e(
                first as Modifier?, second as MutableState<*>?, fifth as Function2<*, *, *>?,
                third as BasicTextContextMenuProvider?, fourth as Function0<*>?,
                p1 as Composer, p2 as Int
            )

            9 -> GeofenceRadiusPageKt.geofenceRadiusContent(
                fifth as GeofenceRadiusViewModel?, first as AlarmNavigator?,
                second as State<*>?, third as MutableState<*>?, fourth as Context?,
                p1 as Composer, p2 as Int
            )

            10 -> Downloader.handleDownloadState(
                fifth as String?, first as Downloader?, second as CountDownLatch?,
                third as AtomicReference<*>?, fourth as AtomicReference<*>?,
                p1 as String?, p2 as DownloadState?
            )

            else -> {
                // onIntent is forwarded every action first, before any local handling, including
                // copy.
                val onIntent = fifth as Function2<String, AiChatItemActionIntent, Unit>?
                val applyNowText = first as String
                val viewModel = second as ChatMainViewModel?
                val composerViewModel = third as ChatComposerViewModel?
                val state = fourth as State<ChatMainViewState?>?
                val messageId = p1 as String
                val intent = p2 as AiChatItemActionIntent
                onIntent?.invoke(messageId, intent)
                // Both composer callbacks are rebuilt on each call around composerViewModel, using
                // kinds 1 and 2.
                val onComposerTextChanged = ChatIntentCallback(composerViewModel, 1)
                val onComposerSubmit = ChatComposerIntentAction(composerViewModel, 2)
                val actionId = intent.actionId
                val actionPayload = intent.payloadJson
                // The apply action ignores its payload: it fills the composer with applyNowText
                // and submits.
                val applyText = if (actionId == "assistant_alarm_device_preview_apply") {
                    applyNowText
                } else {
                    null
                }

                if (applyText != null) {
                    onComposerTextChanged.invoke(applyText)
                    onComposerSubmit.invoke()
                    return Unit
                }

                // Prompt clicks fill the composer; recommendation tags also submit it.
                if (actionId == "search_suggestion_prompt_click") {
                    // A null or blank payload is not returned here. It falls through and is
                    // reported as MessageActionTapped. For example, a payload of "  " never
                    // reaches the composer.
                    val query = actionPayload?.takeIf { it.isNotBlank() }
                    if (query != null) {
                        onComposerTextChanged.invoke(query)
                        return Unit
                    }
                } else if (actionId == "recommendation_tag_prompt_click") {
                    val query = actionPayload?.takeIf { it.isNotBlank() }
                    if (query != null) {
                        onComposerTextChanged.invoke(query)
                        onComposerSubmit.invoke()
                        return Unit
                    }
                }

                // Copy is handled only through onIntent, so the view model never sees it.
                if (actionId == "assistant_message_copy") {
                    return Unit
                }

                // From here on, both state and its current value must be non-null.
                val currentState = state!!.value as ChatMainViewState?
                val targetMessage = currentState!!.messages.lastOrNull { it.id == messageId }
                val currentFeedback = targetMessage?.assistantFeedbackValue ?: AssistantFeedbackValue.None
                // Tapping the active like/dislike again toggles it off.
                val nextFeedback = when (actionId) {
                    "assistant_feedback_like" -> {
                        // Liked plus like gives None, while Disliked plus like gives Liked.
                        if (currentFeedback == AssistantFeedbackValue.Liked) {
                            AssistantFeedbackValue.None
                        } else {
                            AssistantFeedbackValue.Liked
                        }
                    }

                    "assistant_feedback_dislike" -> {
                        if (currentFeedback == AssistantFeedbackValue.Disliked) {
                            AssistantFeedbackValue.None
                        } else {
                            AssistantFeedbackValue.Disliked
                        }
                    }

                    "assistant_feedback_clear" -> AssistantFeedbackValue.None
                    else -> null
                }

                // Actions that are not feedback are reported with their payload and metadata
                // unchanged.
                if (nextFeedback != null) {
                    viewModel!!.handleIntent(
                        AssistantFeedbackTapped(
                            messageId,
                            nextFeedback
                        )
                    )
                } else {
                    viewModel!!.handleIntent(
                        MessageActionTapped(
                            messageId,
                            actionId,
                            actionPayload,
                            intent.metadata
                        )
                    )
                }
                Unit
            }
        }
    }
}
