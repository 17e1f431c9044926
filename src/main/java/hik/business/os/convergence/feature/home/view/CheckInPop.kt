/*
 * A centered popup that shows the points earned today and a seven-day strip of the points each
 * upcoming consecutive check-in day would give. Callers set mCheckInLoginBean, and optionally
 * checkInRules, before the popup is created, because onCreate reads them once to fill the views.
 * onCreate sorts the rules by required days, largest first, so getRewardPoints can take the first
 * rule whose threshold a day count reaches. The close icon and the exchange-gift button both just
 * dismiss the popup.
 */
package hik.business.os.convergence.feature.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.util6.SystemUtils
import app.log.StringFormatter

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.PopCheckInBinding
import hik.business.os.convergence.model.bean.CheckInLoginBean
import hik.business.os.convergence.model.bean.CheckInRule

@SuppressLint("ViewConstructor")
class CheckInPop(context: Activity) : CenterPopupView(context) {

    val activity: Activity = context
    /**
     * Must be assigned before onCreate runs; reading pointObtain from an unassigned lateinit
     * property throws.
     */
    lateinit var mCheckInLoginBean: CheckInLoginBean
    /**
     * Each rule destructures as (days, points): component1 is the required day count and points
     * are returned as Long.
     */
    var checkInRules: List<CheckInRule> = emptyList()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getImplLayoutId() = R.layout.pop_check_in

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }

    override fun onCreate() {
        val binding = PopCheckInBinding.bind(popupImplView)
        binding.apply {
            closeIv.setColorFilter(ContextCompat.getColor(activity, R.color.white))

            closeIv.setOnClickListener { dismiss() }

            exchangeGiftBtn.setOnClickListener { dismiss() }

            todayHasPoints.text =
                StringFormatter.format(
                    activity,
                    R.string.kOSCVGTodaysGottenPoints,
                    mCheckInLoginBean.pointObtain
                )

            // With no rules, only today's points are set; the seven day items and the continuous
            // tip keep their layout defaults.
            if (checkInRules.isEmpty()) return

            // 按所需天数从大到小排序, 便于取第一个满足条件的规则
            checkInRules = checkInRules.sortedWith(Comparator<CheckInRule> { first, second ->
                second.component1().compareTo(first.component1())
            })

            // Day 1 shows the count already reached and is marked checked; day n shows
            // continuousDays + n - 1. Example: continuousDays 3 with rules 7→20, 3→10, 1→5 gives
            // day 1 +10, day 5 (7 days) +20.
            val continuousDays = mCheckInLoginBean.continuousDays

            val tintColor = ContextCompat.getColor(activity, R.color.white)

            day1Item.apply {
                todayPointsTv.text = "+${continuousDays.getRewardPoints()}"
                hasCheckedInIv.visibility = View.VISIBLE
                SystemUtils.tintDrawable(hasCheckedInIv.drawable, tintColor)
                layout.isSelected = true
            }

            day2Item.apply {
                todayPointsTv.text = "+${(continuousDays + 1).getRewardPoints()}"
                daysTv.text =
                    StringFormatter.format(activity, R.string.kOSCVGRunningDays, continuousDays + 1)
            }
            day3Item.apply {
                todayPointsTv.text = "+${(continuousDays + 2).getRewardPoints()}"
                daysTv.text =
                    StringFormatter.format(activity, R.string.kOSCVGRunningDays, continuousDays + 2)
            }
            day4Item.apply {
                todayPointsTv.text = "+${(continuousDays + 3).getRewardPoints()}"
                daysTv.text =
                    StringFormatter.format(activity, R.string.kOSCVGRunningDays, continuousDays + 3)
            }
            day5Item.apply {
                todayPointsTv.text = "+${(continuousDays + 4).getRewardPoints()}"
                daysTv.text =
                    StringFormatter.format(activity, R.string.kOSCVGRunningDays, continuousDays + 4)
            }
            day6Item.apply {
                todayPointsTv.text = "+${(continuousDays + 5).getRewardPoints()}"
                daysTv.text =
                    StringFormatter.format(activity, R.string.kOSCVGRunningDays, continuousDays + 5)
            }
            day7Item.apply {
                todayPointsTv.text = "+${(continuousDays + 6).getRewardPoints()}"
                daysTv.text =
                    StringFormatter.format(activity, R.string.kOSCVGRunningDays, continuousDays + 6)
            }

            continuousCheckInTip.text = StringFormatter.format(
                activity,
                R.string.kOSCVGContinuouslySignInCanGetMorePoints,
                continuousDays
            )
        }
    }

    /**
     * Returns the points of the first rule with days <= this, so it relies on the descending order
     * set in onCreate. Example: 5 against 7, 3, 1 skips 7 and returns the 3-day points; a count
     * below every threshold returns 0.
     */
    fun Int.getRewardPoints(): Long {
        for ((days, points) in checkInRules) {
            if (this >= days) {
                return points
            }
        }
        return DEFAULT_VALUE.toLong()
    }
}
