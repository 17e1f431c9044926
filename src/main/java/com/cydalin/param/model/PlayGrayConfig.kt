/*
 * Realm-persisted record that pairs an integer gray type, which is the primary key, with a
 * nullable switch status string, so each type has at most one row.
 */
package com.cydalin.param.model

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class PlayGrayConfig : RealmModel {
    constructor() {

    }
    constructor(grayType: Int, switchStatus: String?) : this() {
        this.grayType = grayType
        this.switchStatus = switchStatus
    }

    @PrimaryKey
    var grayType = 0
    var switchStatus: String? = null
}
