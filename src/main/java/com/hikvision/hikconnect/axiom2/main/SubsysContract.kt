/*
 * Holds an empty presenter interface for the subsystem screen.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BaseContract

class SubsysContract {

    interface Presenter : BaseContract.Presenter {
    }
}
