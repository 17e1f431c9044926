/*
 * Declares view callbacks for an arming flow: show and hide progress, and report an error text and
 * the current step.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BaseContract

class ArmProcessContract {

    interface ArmProcessView : BaseContract.BaseView {
        fun showArmingProgress()
        fun showArmError(error: String)
        fun showArmStep(step: Int)
        fun hideArmingProgress()
    }

    interface Presenter : BaseContract.Presenter {
    }
}
