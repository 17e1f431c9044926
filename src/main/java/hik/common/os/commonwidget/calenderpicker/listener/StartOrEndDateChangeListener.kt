/*
 * Callback receiving the start and end year, month and day, any of which may be null.
 */
package hik.common.os.commonwidget.calenderpicker.listener

interface StartOrEndDateChangeListener {
    fun onStartOrEndDateChanged(startYear: Int?, startMonth: Int?
                                , startDay: Int?, endYear: Int?
                                , endMonth: Int?, endDay: Int?)
}
