/*
 * Describes a time zone entry and holds a shared list, empty until initAll replaces it.
 */
package hik.common.os.accountmodel.kmp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TimeZone(
    val value: Int,
    val offSetOfMinute: Int,
    val zone: String,
    val desResId: String,
) {

    companion object {

        private var timeZoneList: ImmutableList<TimeZone> = persistentListOf()

        /**
         * Returns the stored list itself, with no copy, since it is already immutable.
         */
        val all: ImmutableList<TimeZone>
            get() = timeZoneList

        fun initAll(list: ImmutableList<TimeZone>) {
            this.timeZoneList = list
        }

    }

}
