/*
 * Checks each date or time picked in a CalenderPickerDialog against the other end of the range. If
 * the pick is accepted, it is written into the dialog's start or end calendar and the matching
 * label is refreshed. The dialog's mSelectedState decides which end is being edited. A pick that
 * would leave the end not later than the start shows an error toast and resets the picker model to
 * the current value. Label updates are posted to the text views after the calendar is changed, and
 * the startTimeSelected or endTimeSelected flag records that an end was chosen.
 */
package hik.common.os.commonwidget.calenderpicker.view

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.enums.DialogTypeEnum
import hik.common.os.commonwidget.calenderpicker.enums.SelectedState
import hik.common.os.commonwidget.calenderpicker.listener.DateChangeListener
import hik.common.os.commonwidget.toast.ToastEx
import java.util.Calendar

/**
 * date changed listener.
 *
 * @constructor Create a date listener for the given calender picker dialog
 */
class CalenderPickerDialogDateListener constructor(private val dialog: CalenderPickerDialog) :
        DateChangeListener {
    /**
     * on date changed. select start date and time or select end date and time.
     *
     */
    @Suppress("LongMethod")
    override fun onDateChanged(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        // limitCalendar holds the candidate moment: the picked fields merged with the unchanged
        // fields of the current start or end, so the comparison covers the full date and time.
        var limitCalendar: Calendar = Calendar.getInstance()
        if (dialog.mSelectedState == SelectedState.SELECTED_START_DATE ||
                dialog.mSelectedState == SelectedState.SELECTED_START_TIME) {
            if (dialog.mSelectedState == SelectedState.SELECTED_START_DATE) {
                // The incoming month is 1-based and Calendar months are 0-based, so a picked month
                // of 3 is stored as Calendar index 2.
                limitCalendar.set(year, month - 1, day,
                        dialog.mStartTime.get(Calendar.HOUR_OF_DAY),
                        dialog.mStartTime.get(Calendar.MINUTE),
                        dialog.mStartTime.get(Calendar.SECOND))
                // Clearing milliseconds keeps the millis left over from getInstance() out of the
                // comparison.
                limitCalendar.set(Calendar.MILLISECOND, 0)
                // Equal instants are rejected too, so moving the start to exactly the end time
                // shows the toast and the range always keeps a positive length.
                if (dialog.mEndTime.timeInMillis <= limitCalendar.timeInMillis) {
                    ToastEx.show(dialog.requireContext(),
                            dialog.resources.getString(R.string.hpp_ep_time_range_error_msg))
                    // Resetting the model to mStartTime makes the picker drop the rejected value.
                    dialog.mDayModel.setDate(dialog.mStartTime)
                    return
                }
            } else {
                // For a time pick the date part comes from the current start, so only hour, minute
                // and second change.
                limitCalendar.set(dialog.mStartTime.get(Calendar.YEAR),
                        dialog.mStartTime.get(Calendar.MONTH), dialog.mStartTime.get(Calendar.DAY_OF_MONTH),
                        hour, minute, second)
                limitCalendar.set(Calendar.MILLISECOND, 0)
                if (dialog.mEndTime.timeInMillis <= limitCalendar.timeInMillis) {
                    ToastEx.show(dialog.requireContext(),
                            dialog.resources.getString(R.string.hpp_ep_time_range_error_msg))
                    dialog.mDayModel.setTime(dialog.mStartTime)
                    return
                }
            }
            if (dialog.mSelectedState == SelectedState.SELECTED_START_DATE) {
                dialog.setCalendarDate(dialog.mStartTime, year, month - 1, day)
                // The label is formatted from limitCalendar, which now holds the same date as the
                // updated mStartTime.
                dialog.binding.beginDateTv.post { updateBeginDateText(dialog, limitCalendar) }
            } else {
                dialog.setCalendarTime(dialog.mStartTime, hour, minute, second)
                // Only the two daily dialog types set a pattern; for any other type timeFormat
                // stays null when it reaches updateBeginTimeText.
                var timeFormat: String? = null
                if (dialog.mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE) {
                    timeFormat = "HH:mm"
                } else if (dialog.mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND) {
                    timeFormat = "HH:mm:ss"
                }
                dialog.binding.beginTimeTv.post {
                    updateBeginTimeText(dialog, timeFormat)
                }
            }
            // Set only on the accepted path; every rejected pick returns before this line.
            dialog.startTimeSelected = true
        } else if (dialog.mSelectedState == SelectedState.SELECTED_END_DATE || dialog.mSelectedState == SelectedState.SELECTED_END_TIME) {
            if (dialog.mSelectedState == SelectedState.SELECTED_END_DATE) {
                limitCalendar.set(year, month - 1, day,
                        dialog.mEndTime.get(Calendar.HOUR_OF_DAY),
                        dialog.mEndTime.get(Calendar.MINUTE),
                        dialog.mEndTime.get(Calendar.SECOND))
                limitCalendar.set(Calendar.MILLISECOND, 0)
                // Mirror of the start check: the candidate end must be strictly later than
                // mStartTime.
                if (limitCalendar.timeInMillis <= dialog.mStartTime.timeInMillis) {
                    ToastEx.show(dialog.requireContext(),
                            dialog.resources.getString(R.string.hpp_ep_time_range_error_msg))
                    // Resetting the model to mEndTime makes the picker drop the rejected value.
                    dialog.mDayModel.setDate(dialog.mEndTime)
                    return
                }
            } else {
                // For a time pick the date part comes from the current end, so only hour, minute
                // and second change.
                limitCalendar.set(dialog.mEndTime.get(Calendar.YEAR), dialog.mEndTime.get(Calendar.MONTH),
                        dialog.mEndTime.get(Calendar.DAY_OF_MONTH), hour, minute, second)
                limitCalendar.set(Calendar.MILLISECOND, 0)
                if (limitCalendar.timeInMillis <= dialog.mStartTime.timeInMillis) {
                    ToastEx.show(dialog.requireContext(),
                            dialog.resources.getString(R.string.hpp_ep_time_range_error_msg))
                    dialog.mDayModel.setTime(dialog.mEndTime)
                    return
                }
            }
            if (dialog.mSelectedState == SelectedState.SELECTED_END_DATE) {
                dialog.setCalendarDate(
                        dialog.mEndTime, year, month - 1, day)
                dialog.binding.endDateTv.post {
                    updateEndDateText(dialog, limitCalendar)
                }
            } else {
                dialog.setCalendarTime(dialog.mEndTime, hour, minute, second)
                var timeFormat: String? = null
                if (dialog.mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE) {
                    timeFormat = "HH:mm"
                } else if (dialog.mDialogTypeEnum == DialogTypeEnum.DAILY_HOUR_MINUTE_SECOND) {
                    timeFormat = "HH:mm:ss"
                }
                dialog.binding.endTimeTv.post {
                    updateEndTimeText(dialog, timeFormat)
                }
            }
            dialog.endTimeSelected = true
        }
    }

    /**
     * The helpers take the dialog as a parameter and read its current fields when the posted
     * runnable runs.
     */
    companion object {
        /**
         * update begin date text.
         *
         * @param dialog dialog.
         * @param calendar [Calendar].
         */
        fun updateBeginDateText(dialog: CalenderPickerDialog, calendar: Calendar) {
            // Formats the calendar passed in rather than mStartTime.
            dialog.binding.beginDateTv.text = dialog.mDateFormatter.format(calendar.time)
        }
        /**
         * update begin time.
         *
         * @param dialog dialog.
         * @param timeFormatStr string for time format
         */
        fun updateBeginTimeText(dialog: CalenderPickerDialog, timeFormatStr: String?) {
            // Reads mStartTime at run time, so it reflects setCalendarTime. The pattern must be
            // non-null because !! throws NullPointerException on null.
            dialog.binding.beginTimeTv.text = dialog.getSimpleDateFormat(
                    timeFormatStr!!).format(
                    dialog.mStartTime.time)
        }
        /**
         * update end date.
         *
         * @param dialog dialog.
         * @param calendar [Calendar]
         */
        fun updateEndDateText(dialog: CalenderPickerDialog, calendar: Calendar) {
            // Formats the calendar passed in rather than mEndTime.
            dialog.binding.endDateTv.text = dialog.mDateFormatter.format(calendar.time)
        }
        /**
         * update end time.
         *
         * @param dialog dialog.
         * @param timeFormatStr string for time format
         */
        fun updateEndTimeText(dialog: CalenderPickerDialog, timeFormatStr: String?) {
            // Reads mEndTime at run time. A null pattern throws NullPointerException through !!.
            dialog.binding.endTimeTv.text = dialog.getSimpleDateFormat(
                    timeFormatStr!!).format(
                    dialog.mEndTime.time)
        }
    }
}
