/*
 * Routes each asynchronous result of the group detail screen to UI work chosen by caseId. Case 0
 * fills in the group summary or an empty state, then re-derives button animations from the latest
 * arming-control state. Case 1 derives them from a freshly delivered state. Cases 2 to 4 start a
 * fixed animation, case 5 closes the screen with result code 100, and case 6 starts a refresh. Any
 * other id opens an alarm device page. Every branch ignores a null success value and hands a
 * failure to showThrowableError with errorHost.
 */
package app.arming.callbacks

import android.util.Pair
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat

import ezpm.util2.CommonUtils2.Companion.showThrowableError
import app.log.StringFormatter

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.arming.DeviceSelectSpan
import hik.business.os.convergence.feature.device.arming.GroupDetailActivity
import hik.business.os.convergence.feature.device.arming.vo.ArmingControlResultStateViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupItemViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import hik.business.os.convergence.feature.device.arming.vo.Ways
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

// caseId picks which of the group detail screen's results this callback handles.
class ArmingResultCallback(
    val activity: GroupDetailActivity,
    val errorHost: GroupDetailActivity,
    val caseId: Int
) : (Result<Any?>) -> Unit {

    /**
     * Dispatch depends only on caseId, and the payload type is assumed per case and cast. A value
     * of the wrong type for its caseId throws ClassCastException instead of reaching the UI.
     */
    override fun invoke(result: Result<Any?>) {
        when (caseId) {
            0 -> result.onSuccess {
                // A null success value leaves the screen untouched; the same guard opens every
                // case below.
                if (it == null) return@onSuccess
                it as ArmingGroupViewModel
                val totalCount = it.totalCount
                val noPermissionCount = it.noPermissionCount
                val offlineCount = it.offlineCount
                val armingCount = it.armingCount
                val disarmingCount = it.disarmingCount
                val groupName = it.groupName

                // With no devices in the group, the summary content is hidden and the empty-state
                // layout is shown in its place.
                if (totalCount == 0) {
                    val binding = activity.binding
                    binding?.run {
                        content.visibility = View.GONE
                        emptyRefresh.visibility = View.VISIBLE
                        emptyRefresh.setOnRefreshListener(GroupRefreshListener(activity, 0))
                        val add_now =
                            activity.getString(R.string.kOSCVGAddNow)
                        var text =
                            StringFormatter.formatString(
                                activity,
                                R.string.kOSCVGDeviceGroupNoDeviceTip,
                                add_now
                            )
                        val ss = SpannableString.valueOf(text)
                        // indexOf locates the add-now phrase inside the formatted tip. If a
                        // translation renders it differently, the result is -1, no span is
                        // attached, and the tip stays plain text.
                        val indexOf = text.indexOf(add_now)
                        if (indexOf >= 0) {
                            // The span covers exactly the phrase. For example, a phrase at index
                            // 20 with length 7 covers characters 20 to 26. Text typed at its start
                            // would join the span, while text typed at its end would not.
                            ss.setSpan(
                                DeviceSelectSpan(activity),
                                indexOf,
                                indexOf + add_now.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The movement method makes the text view pass taps on to spans in ss.
                        // Without it, a plain TextView ignores them.
                        emptyText.movementMethod = LinkMovementMethod.getInstance()
                        emptyText.text = ss
                    }
                } else {
                    val binding = activity.binding
                    binding?.run {
                        content.visibility = View.VISIBLE
                        emptyRefresh.visibility = View.GONE
                        deviceToolBar.title = groupName
                        // The name is kept on the activity as well as in the toolbar title.
                        activity.groupName = groupName
                        unArmed.text = disarmingCount.toString()
                        armed.text = armingCount.toString()
                        disableText.text = offlineCount.toString()
                        noPermissionText.text = noPermissionCount.toString()
                        StringFormatter.setFormatText(
                            totalCountWithLabel,
                            R.string.kOSCVGDDeviceCountTotal,
                            totalCount
                        )
                        // The warning row appears only when at least one device lacks permission.
                        warningInfo.visibility = if (noPermissionCount != 0) View.VISIBLE else View.GONE

                        arcView.visibility = if (totalCount == 0) View.INVISIBLE else View.VISIBLE
                        if (totalCount != 0) {
                            val drawParam =
                                ArrayList<Pair<Float, Int>>()
                            // Each slice pairs a share of totalCount with its colour, in the order
                            // armed, disarmed, offline. Float division keeps 4 of 10 as 0.4 rather
                            // than integer 0.
                            drawParam.add(
                                Pair(
                                    armingCount.toFloat() / totalCount,
                                    ContextCompat.getColor(activity, R.color.arming_color)
                                )
                            )
                            drawParam.add(
                                Pair(
                                    disarmingCount.toFloat() / totalCount,
                                    ContextCompat.getColor(activity, R.color.disarming_color)
                                )
                            )
                            drawParam.add(
                                Pair(
                                    offlineCount.toFloat() / totalCount,
                                    ContextCompat.getColor(activity, R.color.offline_color)
                                )
                            )
                            // The remaining share of the arc is shown as devices without permission.
                            drawParam.add(
                                Pair(
                                    1f - drawParam.fold(0f) { total, next -> total + next.first },
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.no_permission_color
                                    )
                                )
                            )
                            // For a total of 10 with 4 armed, 3 disarmed and 2 offline, the arc
                            // gets 0.4, 0.3, 0.2 and a final 0.1. The last share is computed from
                            // the others, not from noPermissionCount, so the four shares sum to 1.
                            arcView.setDrawParam(drawParam)
                        }
                    }
                }
                // After the summary is drawn, the button animation is restored from the
                // arming-control result currently held by the view model. If that holds nothing or
                // a failure, getOrNull yields null and the buttons are left unchanged.
                val result = activity.groupDetailViewModel.armingControlResultState.value?.let {
                    it.getOrNull() as ArmingControlResultStateViewModel?
                }
                result?.let {
                    val statu = it.armingStatus
                    val way = it.ways
                    // No-op and completed states stop any animation. Arming animates the away
                    // button only for WAYS_AWAY and the stay button for every other way. Disarming
                    // animates the disarm button.
                    GroupDetailActivity.updateButtonStates(
                        activity, when (statu) {
                            ArmingStatus.STATUS_NO_OP,
                            ArmingStatus.STATUS_ARMING_COMPLETED,
                            ArmingStatus.STATUS_DISARMING_COMPLETED -> {
                                ArmingGroupItemViewModel.AnimatorButton.None
                            }

                            ArmingStatus.STATUS_ARMING -> {
                                when (way) {
                                    Ways.WAYS_AWAY -> {
                                        ArmingGroupItemViewModel.AnimatorButton.AwayArming
                                    }

                                    else -> {
                                        ArmingGroupItemViewModel.AnimatorButton.StayArming
                                    }
                                }
                            }

                            ArmingStatus.STATUS_DISARMING -> {
                                ArmingGroupItemViewModel.AnimatorButton.Disarming
                            }
                        }
                    )
                }
            }.onFailure {
                // A failure while loading the summary changes no view; it only goes to
                // showThrowableError.
                showThrowableError(errorHost, it)
            }
            // Case 1 receives the arming-control state directly rather than reading it from the
            // view model.
            1 -> result.onSuccess {
                if (it == null) return@onSuccess
                it as ArmingControlResultStateViewModel
                val statu = it.armingStatus
                val way = it.ways
                // The mapping is the same as in case 0, applied to the state carried by this
                // result.
                GroupDetailActivity.updateButtonStates(
                    activity, when (statu) {
                        ArmingStatus.STATUS_NO_OP,
                        ArmingStatus.STATUS_ARMING_COMPLETED,
                        ArmingStatus.STATUS_DISARMING_COMPLETED -> {
                            ArmingGroupItemViewModel.AnimatorButton.None
                        }

                        ArmingStatus.STATUS_ARMING -> {
                            when (way) {
                                Ways.WAYS_AWAY -> {
                                    ArmingGroupItemViewModel.AnimatorButton.AwayArming
                                }

                                else -> {
                                    ArmingGroupItemViewModel.AnimatorButton.StayArming
                                }
                            }
                        }

                        ArmingStatus.STATUS_DISARMING -> {
                            ArmingGroupItemViewModel.AnimatorButton.Disarming
                        }
                    }
                )
            }.onFailure {
                showThrowableError(errorHost, it)
            }
            // Cases 2 to 4 never read the success value; any non-null value starts a fixed
            // animation. Case 2 starts disarm, case 3 stay, and case 4 away.
            2 -> result.onSuccess {
                if (it == null) return@onSuccess
                GroupDetailActivity.updateButtonStates(activity, ArmingGroupItemViewModel.AnimatorButton.Disarming)
            }.onFailure {
                showThrowableError(errorHost, it)
            }
            3 -> result.onSuccess {
                if (it == null) return@onSuccess
                GroupDetailActivity.updateButtonStates(activity, ArmingGroupItemViewModel.AnimatorButton.StayArming)
            }.onFailure {
                showThrowableError(errorHost, it)
            }
            4 -> result.onSuccess {
                if (it == null) return@onSuccess
                GroupDetailActivity.updateButtonStates(activity, ArmingGroupItemViewModel.AnimatorButton.AwayArming)
            }.onFailure {
                showThrowableError(errorHost, it)
            }
            5 -> result.onSuccess {
                if (it == null) return@onSuccess
                // Result code 100 is set before finish so that the screen which started this
                // activity receives it.
                activity.setResult(100)
                activity.finish()
            }.onFailure {
                showThrowableError(errorHost, it)
            }
            6 -> result.onSuccess {
                if (it == null) return@onSuccess
                // The refresh indicator is switched on before the reload is requested, so it is
                // already showing while the request runs.
                activity.binding?.run { refresh.isRefreshing = true }
                activity.groupDetailViewModel.refreshGroupDetail()
            }.onFailure {
                showThrowableError(errorHost, it)
            }
            else -> result.onSuccess {
                if (it == null) return@onSuccess
                // Any other caseId expects a SiteDeviceModel and opens its alarm device page.
                it as SiteDeviceModel
                Ax2DeviceHelper.goToAlarmDevice(activity, it)
                // After navigating, the activity's onResumeCallback is replaced with a
                // GroupDetailResetCallback bound to this activity and case 0.
                activity.onResumeCallback = GroupDetailResetCallback(activity, 0) as () -> Unit
            }.onFailure {
                showThrowableError(errorHost, it)
            }
        }
    }
}
