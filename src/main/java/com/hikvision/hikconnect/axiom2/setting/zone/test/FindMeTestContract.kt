/*
 * Defines the view and presenter interfaces for a find-me test, whose view shows its start and its
 * progress time.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import com.hikvision.hikconnect.axiom2.base.BaseContract

class FindMeTestContract {
    interface FindMeView : BaseContract.BaseView {
        fun showFindMeStart()

        fun showFindMeProgress(time:Int)
    }

    interface Presenter : BaseContract.Presenter
}
