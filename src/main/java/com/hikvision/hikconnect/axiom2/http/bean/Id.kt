package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/**
 * A bare id, as the device requests that select one item (a subsystem, an extension module)
 * carry it.
 */
@Keep
class Id {
    var id: Int = 0
}
