/*
 * Converts a millisecond range into a fractional number of calendar months counted from startTime.
 * It then multiplies that number by attendancePerDayPerSub and rounds down.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.log.Logger2
import hik.business.os.convergence.pro_flutter.arouter.CloudAttendanceService
import java.util.Calendar
import java.util.concurrent.TimeUnit

@Route(path = "/flutter/cloudAttendanceService")
class CloudAttendanceServiceImpl : CloudAttendanceService {
    override fun init(context: Context?) {

    }
    /**
     * 统计每月有多少考勤次数
     *
     * @param attendancePerDayPerSub 每个考勤组每天每个人的考勤次数
     * @param startTime              开始时间(毫秒)
     * @param endTime                结束时间(毫秒)
     * @return 这段时间所有月的总考勤次数
     */
    override fun calculateAttendanceCount(attendancePerDayPerSub: Int, startTime: Long, endTime: Long): Int {
        // Only whole days count, so a partial trailing day is dropped.
        var delta = TimeUnit.MILLISECONDS.toDays(endTime - startTime)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        // 不一定跨几个年
        var counter = 0.0
        // Each full month is subtracted using that month's own length. Example: starting 1 January
        // in a non-leap year with 45 days, 31 days are removed as one month, leaving 14 of
        // February's 28 days, so counter = 1.5.
        while (delta >= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            counter += 1.0
            delta -= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // 每到下一个月就要重新更新 Calendar 中的“最大天数”
            calendar.add(Calendar.MONTH, 1)
        }
        counter += delta / calendar.getActualMaximum(Calendar.DAY_OF_MONTH).toFloat()
        Logger2.debug("CloudAttendanceServiceImpl", "duration:$counter")
        // With attendancePerDayPerSub = 3, a span of 1.5 months gives floor(4.5) = 4.
        return Math.floor(counter * attendancePerDayPerSub).toInt()
    }
}
