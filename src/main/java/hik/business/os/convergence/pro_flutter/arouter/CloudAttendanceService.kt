/*
 * ARouter provider with one call: an Int count for a user between two Long dates.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface CloudAttendanceService : IProvider {
    fun calculateAttendanceCount(userID: Int, startDate:Long, endDate:Long): Int
}
