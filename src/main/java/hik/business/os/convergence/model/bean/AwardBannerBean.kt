/*
 * Mutable Serializable bean with four Int fields that start at 0 and five String fields that start
 * empty.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

class AwardBannerBean : Serializable {
    var activeType = 0
    var switchFlag = 0
    var timeOffset = 0
    var timeZone = 0
    var activeLink = ""
    var country = ""
    var onlineTimeStr = ""
    var endTimeStr = ""
    var startTimeStr = ""
}
