/*
 * A serializable permission and time type pair that starts selected; the empty constructor leaves
 * timeType at -1.
 */
package hik.business.os.convergence.feature.site.transfer.model

import java.io.Serializable

class DetailViewModel : Serializable {
    var permission = 0
    var timeType = -1
    var isSelect = true

    constructor(permission: Int, timeType: Int) {
        this.permission = permission
        this.timeType = timeType
    }

    constructor() {}
}
