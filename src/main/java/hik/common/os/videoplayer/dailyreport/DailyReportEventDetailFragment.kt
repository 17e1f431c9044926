/*
 * Shows the detail of one daily-report alarm event. The event fields come from the play
 * parameters' extra map. A shimmer skeleton stays up while the delegate loads a caption, and the
 * caption or an error text then fills the same content view. The screen also fetches and submits
 * like/dislike feedback, and shows the smart reminder button only in the delegate's personal mode.
 * Setup reads the extras first because every later step uses those fields, and a view update
 * repeats the same steps only for a different event. Async work runs in the view lifecycle scope
 * and reaches the UI only through the nullable binding.
 */
package hik.common.os.videoplayer.dailyreport

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ezpm.service.ServiceLocator
import hik.common.os.localizablemanagement.R as LocalizableR
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.FragmentDailyReportEventDetailBinding
import hik.common.os.videoplayer.view.base.BaseCompFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class DailyReportEventDetailFragment : BaseCompFragment() {

    /**
     * Set only between view creation and onDestroyView; every access goes through ?. so a
     * coroutine that finishes after the view is gone changes nothing.
     */
    private var binding: FragmentDailyReportEventDetailBinding? = null

    /**
     * Resolved once, on first use; it may be null, and then every delegate call is skipped, the
     * tag text becomes empty and personal mode counts as false.
     */
    private val delegate: DailyReportEventDetailDelegate? by lazy {
        ServiceLocator.getService(DailyReportEventDetailDelegate::class.java)
    }

    /**
     * These fields are filled from the extras through as? casts, so a missing key or a value of
     * another type gives the default: "", 0 or "en". A blank guid blocks loading; a blank serial,
     * channel 0 or a blank guid blocks both feedback calls.
     */
    private var guid: String = ""
    private var occurTime: String = ""
    private var language: String = "en"
    private var eventType: Int = 0
    private var deviceSerial: String = ""
    private var channelNo: Int = 0
    private var eventAbstract: String = ""
    private var ruleName: String = ""

    /**
     * At most one of these is true: each click handler clears the other flag when it sets its own,
     * and applyFeedbackState derives both from a single accuracy value.
     */
    private var liked = false
    private var disliked = false

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val b = FragmentDailyReportEventDetailBinding.inflate(inflater)
        binding = b
        return b.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)

        parseParams()
        setupClickListeners()

        // The time label is filled from the extras right away and does not wait for the detail
        // load.
        binding?.eventDetailTime?.text = formatDisplayTime(occurTime)
        binding?.eventDetailTime?.isVisible = true
        updateEventTag()

        loadEventDetail()
        searchFeedback()
        updateSmartReminderVisibility()
    }

    override fun onDestroyView() {
        // Stopped before super and before clearing binding, while the binding can still reach the
        // skeleton view.
        binding?.eventDetailSkeleton?.stopShimmerAnimation()
        super.onDestroyView()
        binding = null
    }

    override fun onViewUpdate() {
        // Without play parameters the current event and its UI are kept as they are.
        val param = playParam ?: return
        val extra = param.extra
        val newGuid = extra?.get("daily_report_alarm_id") as? String ?: ""
        val newOccurTime = extra?.get("daily_report_alarm_time") as? String ?: ""
        val newLanguage = extra?.get("daily_report_language") as? String ?: "en"

        // Only reload when a different event is shown
        if (newGuid != guid || newOccurTime != occurTime) {
            guid = newGuid
            occurTime = newOccurTime
            // The language is taken only together with a new event, so a language change alone
            // triggers no reload.
            language = newLanguage
            eventType = extra?.get("daily_report_event_type") as? Int ?: 0
            deviceSerial = extra?.get("daily_report_device_serial") as? String ?: ""
            channelNo = extra?.get("daily_report_channel_no") as? Int ?: 0
            eventAbstract =
                extra?.get("daily_report_event_abstract") as? String ?: ""
            ruleName =
                extra?.get("daily_report_rule_name") as? String ?: ""
            // Flags are cleared so the previous event's feedback is not shown while searchFeedback
            // for the new event is still pending.
            liked = false
            disliked = false
            updateLikeUi()
            updateDislikeUi()
            binding?.eventDetailTime?.text = formatDisplayTime(occurTime)
            binding?.eventDetailTime?.isVisible = true
            updateEventTag()
            loadEventDetail()
            searchFeedback()
            updateSmartReminderVisibility()
        }
    }

    private fun parseParams() {
        val param = playParam
        val extra = param?.extra
        guid = extra?.get("daily_report_alarm_id") as? String ?: ""
        occurTime = extra?.get("daily_report_alarm_time") as? String ?: ""
        language = extra?.get("daily_report_language") as? String ?: "en"
        eventType = extra?.get("daily_report_event_type") as? Int ?: 0
        deviceSerial = extra?.get("daily_report_device_serial") as? String ?: ""
        channelNo = extra?.get("daily_report_channel_no") as? Int ?: 0
        eventAbstract = extra?.get("daily_report_event_abstract") as? String ?: ""
        ruleName = extra?.get("daily_report_rule_name") as? String ?: ""
    }

    private fun setupClickListeners() {
        binding?.let { b ->
            b.eventDetailLike.setOnClickListener { onLikeClick() }
            b.eventDetailDislike.setOnClickListener { onDislikeClick() }
            b.eventDetailSmartReminder.setOnClickListener { onSmartReminderClick() }
            b.eventDetailBackBtn.setOnClickListener { onBackClick() }
        }
    }

    private fun loadEventDetail() {
        // A blank id shows the network error text without making any request.
        if (guid.isBlank()) {
            showError(getString(LocalizableR.string.kOSCVGLoadingFailedCheckNetwork))
            return
        }

        showLoading()

        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The time is sent as yyyyMMdd via formatOccurTime. When the delegate is null the
                // result is null and neither branch runs.
                val result = delegate?.loadEventDetail(
                    guid, formatOccurTime(occurTime), language
                )
                result?.onSuccess {
                    showContent(it)
                }?.onFailure {
                    // A failure without a message falls back to the localized network error text.
                    showError(it.message
                        ?: getString(LocalizableR.string.kOSCVGLoadingFailedCheckNetwork))
                }
            } catch (e: Exception) {
                showError(e.message
                    ?: getString(LocalizableR.string.kOSCVGLoadingFailedCheckNetwork))
            }
        }
    }

    private fun showLoading() {
        binding?.let { b ->
            b.eventDetailSkeleton.isVisible = true
            b.eventDetailScroll.isVisible = false
        }
    }

    private fun showContent(data: EventDetailData) {
        binding?.let { b ->
            b.eventDetailSkeleton.stopShimmerAnimation()
            b.eventDetailSkeleton.isVisible = false
            b.eventDetailScroll.isVisible = true

            updateEventTag()

            b.eventDetailTime.text = formatDisplayTime(occurTime)
            b.eventDetailTime.isVisible = true

            // A null or blank caption falls back to the event abstract from the extras.
            b.eventDetailContent.text = data.captionDetail?.takeIf { it.isNotBlank() }
                ?: eventAbstract
            b.eventDetailContent.isVisible = true
        }
    }

    private fun showError(message: String) {
        binding?.let { b ->
            b.eventDetailSkeleton.stopShimmerAnimation()
            b.eventDetailSkeleton.isVisible = false
            // The error text goes into the same content view, so the scroll area is shown for
            // errors too.
            b.eventDetailScroll.isVisible = true

            b.eventDetailContent.text = message
            b.eventDetailContent.isVisible = true
        }
    }

    private fun updateEventTag() {
        // The tag is made visible even when the text is empty.
        val text = delegate?.getEventTagText(eventType, ruleName) ?: ""
        binding?.eventDetailTag?.apply {
            this.text = text
            isVisible = true
        }
    }

    private fun onLikeClick() {
        // Toggles the flag. For example, with disliked true, one click sets liked true and
        // disliked false and sends 1. A second click sets liked false and sends nothing, because
        // un-liking is not submitted.
        liked = !liked
        if (liked) disliked = false
        updateLikeUi()
        updateDislikeUi()
        if (liked) {
            submitFeedback(ACCURACY_LIKED)
        }
    }

    private fun onDislikeClick() {
        // Mirrors onLikeClick: from liked true, one click sets disliked true, clears liked and
        // sends 2.
        disliked = !disliked
        if (disliked) liked = false
        updateLikeUi()
        updateDislikeUi()
        if (disliked) {
            submitFeedback(ACCURACY_DISLIKED)
        }
    }

    private fun updateLikeUi() {
        binding?.eventDetailLike?.setImageResource(
            if (liked) R.drawable.ic_like_filled else R.drawable.ic_like_outline
        )
    }

    private fun updateDislikeUi() {
        val iv = binding?.eventDetailDislike ?: return
        if (disliked) {
            // The filled dislike icon is the filled like icon flipped vertically
            iv.setImageResource(R.drawable.ic_like_filled)
            // The flip must be undone in the else branch because the same view is reused for the
            // outline icon.
            iv.scaleY = -1f
        } else {
            iv.setImageResource(R.drawable.ic_dislike_outline)
            iv.scaleY = 1f
        }
    }

    private fun onSmartReminderClick() {
        startSmartReminder()
    }

    private fun onBackClick() {
        // Each link in the chain is optional, so the reset is skipped if any part is null.
        component?.playMode = 4096
        component?.curCompControl?.playControl?.windowState?.playbackState?.reset()
    }

    private fun formatOccurTime(input: String): String {
        if (input.isBlank()) return input
        // Zoned patterns come first. SimpleDateFormat.parse(String) ignores trailing text, so a
        // zoneless pattern would accept a zoned string, drop its offset and read it in the device
        // zone. For the same reason, the millisecond patterns come before those without
        // milliseconds.
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
        )
        for (pattern in formats) {
            // A failed parse throws ParseException, which runCatching turns into null so the next
            // pattern is tried.
            val parsed = runCatching {
                SimpleDateFormat(pattern, Locale.US).parse(input)
            }.getOrNull()
            if (parsed != null) {
                // Formatted in the device's default time zone, since no zone is set on the output
                // format.
                return SimpleDateFormat("yyyyMMdd", Locale.US).format(parsed)
            }
        }
        // Text that matches no pattern is passed on unchanged.
        return input
    }

    private fun formatDisplayTime(input: String): String {
        if (input.isBlank()) return input
        // The same patterns and order as formatOccurTime; only the output pattern differs.
        val formats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
        )
        for (pattern in formats) {
            val parsed = runCatching {
                SimpleDateFormat(pattern, Locale.US).parse(input)
            }.getOrNull()
            if (parsed != null) {
                // The output keeps minutes and drops seconds and the offset, in the device's
                // default time zone.
                return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(parsed)
            }
        }
        // Unparseable text is displayed as it was received.
        return input
    }

    private fun buildSummaryDetail(): JsonObject {
        // Sent with both feedback calls; the alarm time is the raw extra value, not reformatted.
        return buildJsonObject {
            put("eventAbstract", eventAbstract)
            put("alarmTime", occurTime)
            put("eventType", eventType)
        }
    }

    private fun searchFeedback() {
        // The same guard as submitFeedback; an event without serial, channel or id keeps the
        // outline icons.
        if (deviceSerial.isBlank() || channelNo == 0 || guid.isBlank()) return

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = delegate?.searchFeedback(
                    deviceSerial, channelNo, guid,
                    buildSummaryDetail(),
                    if (eventType > 0) eventType else null
                )
                // Failures are only logged, so the icons stay in the cleared state set before the
                // search.
                result?.onSuccess { state ->
                    applyFeedbackState(state)
                }?.onFailure { ex ->
                    Log.e(TAG, "searchFeedback failed", ex)
                }
            } catch (e: Exception) {
                Log.e(TAG, "searchFeedback exception", e)
            }
        }
    }

    private fun applyFeedbackState(response: FeedbackState) {
        // Any accuracy other than 1 or 2 clears both flags.
        liked = response.accuracy == ACCURACY_LIKED
        disliked = response.accuracy == ACCURACY_DISLIKED
        updateLikeUi()
        updateDislikeUi()
    }

    private fun submitFeedback(accuracy: Int) {
        // When this guard returns, the icon has already toggled locally but nothing is sent.
        if (deviceSerial.isBlank() || channelNo == 0 || guid.isBlank()) return

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = delegate?.submitFeedback(
                    deviceSerial, channelNo, occurTime, eventAbstract,
                    accuracy, guid,
                    buildSummaryDetail(),
                    if (eventType > 0) eventType else null
                )
                result?.onSuccess {
                    Log.d(TAG, "submitFeedback success: accuracy=$accuracy")
                }?.onFailure { ex ->
                    Log.e(TAG, "submitFeedback failed", ex)
                }
            } catch (e: Exception) {
                Log.e(TAG, "submitFeedback exception", e)
            }
        }
    }

    private fun startSmartReminder() {
        delegate?.let {
            // The click is logged before the reminder is started; both are skipped without a
            // delegate.
            it.logSmartReminderClick()
            it.startSmartReminder(eventAbstract)
        }
    }

    private fun updateSmartReminderVisibility() {
        val isPersonal = delegate?.isPersonalMode() ?: false
        // Hidden when there is no delegate.
        binding?.eventDetailSmartReminder?.isVisible = isPersonal
    }

    companion object {
        private const val TAG = "DailyReportEventDetail"
        private const val ACCURACY_UNKNOWN = -1
        /**
         * Compared against FeedbackState.accuracy and passed as the accuracy to submitFeedback.
         */
        private const val ACCURACY_LIKED = 1
        private const val ACCURACY_DISLIKED = 2
    }
}
