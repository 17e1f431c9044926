/*
 * Screen that asks the user to take part in data collection. When the binding is created, it wires
 * the confirm and skip buttons to UserInfoClickListener with different codes. It also colours
 * "Pro" in the title, bolds the anonymous phrase in the summary, turns the use-data phrase into a
 * link span and logs a page visit. Pressing back counts as skipping: it records in AccountPrefs
 * that the promotion was viewed and reporting disabled, logs the skip, switches off Flurry and
 * quality uploads, and finishes with NO_RESULT.
 */
package hik.business.os.convergence.feature.account.userinfocollection

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.device.DeviceCallback
import app.callback6.AccountPrefs
import util.PreferenceUtils
import app.log.StringFormatter
import app.account.userinfo.UserInfoClickListener
import ezpm.userinfo.UserInfoLinkSpan

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BindingActivity
import hik.business.os.convergence.databinding.ActivityUserInfoCollectionBinding
import hik.common.os.qualitystatics.QualityStaticsAgent

class UserInfoCollectionActivity: BindingActivity<ActivityUserInfoCollectionBinding>(), DeviceCallback {

    companion object {
        const val NO_RESULT = 0
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityUserInfoCollectionBinding {
        return ActivityUserInfoCollectionBinding.inflate(layoutInflater)
    }

    override fun ActivityUserInfoCollectionBinding.onBindingCreated(savedInstanceState: Bundle?) {
        this.loadingButton.setOnClickListener(UserInfoClickListener(this@UserInfoCollectionActivity, 1))
        this.skip.setOnClickListener(UserInfoClickListener(this@UserInfoCollectionActivity, 0))

        val title = this.title
        val titleStr = StringFormatter.format(this@UserInfoCollectionActivity, R.string.kOSCVGRegisterTips1, "Pro")
        val spannable = SpannableString.valueOf(titleStr)
        val foregroundColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(this@UserInfoCollectionActivity, R.color.hpc_pro_color)
        )
        // Only the first "Pro" is coloured; 3 is its length. When the formatted text lacks it, the
        // title keeps its layout text because setText is skipped.
        val proIndex = spannable.indexOf("Pro")
        if (proIndex >= 0) {
            spannable.setSpan(
                foregroundColorSpan, proIndex, proIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            title.setText(spannable)
        }

        val detailInfo = this.detailInfo
        val anony = getString(R.string.kOSCVGAnonymous)
        val userData = getString(R.string.kOSCVGUseData)
        val summary = StringFormatter.format(this@UserInfoCollectionActivity, R.string.kOSCVGImproveHPCTips, anony, userData)
        val spannableSummary = SpannableString.valueOf(summary)
        val userInfoLinkSpan = UserInfoLinkSpan(this@UserInfoCollectionActivity, detailInfo)

        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        // Both phrases are found in the formatted summary by first occurrence, so a translation
        // that changes either phrase just drops that span.
        val anonyIndex = spannableSummary.indexOf(anony)
        val userDataIndex = spannableSummary.indexOf(userData)
        // Bolding covers exactly the anonymous phrase; INCLUSIVE_EXCLUSIVE extends the span to
        // text inserted at its start but not at its end.
        if (anonyIndex > -1) {
            spannableSummary.setSpan(
                boldStyleSpan, anonyIndex, anonyIndex + anony.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (userDataIndex > -1) {
            spannableSummary.setSpan(
                userInfoLinkSpan, userDataIndex, userDataIndex + userData.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        detailInfo.text = spannableSummary
        // LinkMovementMethod is what routes taps on the TextView to the link span; without it the
        // use-data phrase would not respond.
        detailInfo.movementMethod = LinkMovementMethod.getInstance()
        FlurryReporter.logEventKey(FlurryAnalysisEnum.USER_IMPROVE_PAGE_VISIT)
    }

    override fun onBackPressed() {
        AccountPrefs.getInstance().apply {
            // Stored before anything else so the promotion counts as viewed and reporting stays
            // off the next time these preferences are read.
            PreferenceUtils.putBoolean(prefs, "oscvg.flurry.promotion.viewed", true)
            PreferenceUtils.putBoolean(prefs, "oscvg.flurry.enable", false)
        }
        // The skip event is logged while the reporter is still enabled, and only then is reporting
        // turned off.
        FlurryReporter.logEventKey(FlurryAnalysisEnum.USER_IMPROVE_SKIP)
        FlurryReporter.enabled = false
        QualityStaticsAgent.switchUploadEvent(false)
        // NO_RESULT is 0, the same value as Activity.RESULT_CANCELED.
        setResult(NO_RESULT)
        finish()
    }
}
