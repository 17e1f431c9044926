package fenvitro.ui

import com.hikvision.hikconnect.axiom2.base.BaseContract

/**
 * The SIM list screen (SimListActivity) as its presenter and subscribers see it; they cast it to
 * the activity for the SIM-specific calls.
 */
interface SimListView : BaseContract.BaseView
