/*
 * Week-of-month positions 1 to 4, with Last as 5.
 */
package com.hikvision.hikconnect.axiom2.model

enum class DST_WEEK(val value: Int) {
    First(1),
    Second(2),
    Third(3),
    Fourth(4),
    Last(5);
    companion object
}
